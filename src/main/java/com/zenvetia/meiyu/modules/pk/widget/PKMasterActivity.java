/*
 * Shows the signed-in user's avatar and name and starts a PK-master game from this screen. The
 * start button opens a friend-choosing dialog, the tip button opens a tip dialog, and the back
 * button posts a list-refresh event before leaving. Work begins only when an Otto
 * PkMasterCreatRoomEvent arrives: type 1 asks one presenter to create a room, and type 2 asks the
 * other to request a match after a power check. Both presenters report back through the callbacks
 * here. Each callback hides the progress indicator, then either opens the next activity or shows
 * the server's message. initData and initPresenter must run before any event is handled, because
 * the handler reads powerNeed and both presenters.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.DialogPKMasterChooseFriendFragment;
import com.zenvetia.meiyu.common.views.DialogPKMasterTipFragment;
import com.zenvetia.meiyu.common.views.FilterView;
import com.zenvetia.meiyu.event.PkMasterCreatRoomEvent;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.pk.presenter.CreatPKRoomPresenterImp;
import com.zenvetia.meiyu.modules.pk.presenter.PkMasterMatchPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.CreatPKRoomView;
import com.zenvetia.meiyu.modules.pk.view.PkMasterMatchView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterMatchResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.CreatPKRoomResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PKMasterActivity extends StudentBaseActivity implements CreatPKRoomView,PkMasterMatchView {

    /**
     * Creates rooms; it is built in initPresenter and used only for type 1 events.
     */
    CreatPKRoomPresenterImp creatPKRoomPresenterImp;

    @Bind(R.id.image_start_pk)
    FilterView image_start_pk;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.image_tip)
    ImageView image_tip;
    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.tv_name)
    TextView tv_name;

    /**
     * Created on the first tip click and reused on later clicks.
     */
    private DialogPKMasterTipFragment tipFragment;

    private DialogPKMasterChooseFriendFragment chooseFriendFragment;

    /**
     * Power cost of one match, kept as a string from the game config; it is parsed again wherever
     * it is used.
     */
    private String powerNeed;

    private PkMasterMatchPresenterImpl mMatchPresenter;

    @Override
    protected void initEvent() {
        // Only opens the chooser dialog; no room or match request is made until a
        // PkMasterCreatRoomEvent arrives.
        image_start_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFriendPop();
            }
        });
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts RefreshGameListEvent first, then leaves through onBackPressed.
                sendEvent(new RefreshGameListEvent());
                onBackPressed();
            }
        });
        image_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipPop();
            }
        });
    }

    private void showFriendPop() {
        // Lazily built so repeated clicks reuse one dialog instance.
        if (chooseFriendFragment == null) {
            chooseFriendFragment = DialogPKMasterChooseFriendFragment.newInstance();
        }
        DialogHelp.showSpecifiedFragmentDialog(chooseFriendFragment, fragmentManager, "choose");
    }

    private void showTipPop() {
        if (tipFragment == null) {
            tipFragment = DialogPKMasterTipFragment.newInstance();
        }
        DialogHelp.showSpecifiedFragmentDialog(tipFragment, fragmentManager, "tip");

    }

    @Override
    protected void initData() {
        super.initData();
        // Walks the cached config chain down to the physical cost; a null at any link throws here
        // during setup.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_pk.getPhysical();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        this.setContentView(R.layout.activity_pk_master);
    }

    @Override
    public void initPresenter() {
        // Both presenters are given this activity as their view, so their results come back to the
        // callbacks below.
        creatPKRoomPresenterImp = new CreatPKRoomPresenterImp(this);
        mMatchPresenter=new PkMasterMatchPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Applies a light grey filter to the start button.
        image_start_pk.setFilterColor("#dadada");
        // Avatar and name both come from the login record stored in the local database.
        ImageLoaderUtils.displayPhotoByGlide(this, AppContext.getInstance().getLoginInfoFromDb().head_img, AppContext.getInstance().getLoginInfoFromDb().sex, photo);
        tv_name.setText(AppContext.getInstance().getLoginInfoFromDb().name);
    }


    /**
     * Room id from the latest successful room creation; it is set only when the response code is
     * 0.
     */
    private int room_id;

    @Override
    public void creatPKRoomCallback( CreatPKRoomResponse response) {
        hideProgress();
        // Code 0 opens the invite screen and returns; any other code falls through to a toast of
        // response.msg.
        if(response.code==0){
            room_id=response.getData().getRoom_id();

            Intent intent=new Intent(this,PKInviteFriendActivity.class);
            Bundle bundle=new Bundle();
            MsgData msgData = new MsgData();
            // Builds a share card from the title, the room id as text and an invitation line; for
            // example, room 123 becomes "123". Type 6 marks the card's kind.
            GameShareData shareData = new GameShareData("PK大师",room_id+"","快来挑战我吧!","","");
            shareData.setType(6);
            msgData.datas.add(shareData);
            ChatBean mMsgChatBean = new ChatBean();
            // Wraps the share data into a chat message from the current student, stamped with the
            // current time for both time fields.
            mMsgChatBean.content = MessageUtil.generateMessageContent(msgData);
            mMsgChatBean.uid = AppContext.getStudentUserId();
            mMsgChatBean.timeLog = System.currentTimeMillis();
            mMsgChatBean.createTime = System.currentTimeMillis();

            // PKInviteFriendActivity receives chatBean and room_id inside a nested bundle under
            // the key "bundle".
            bundle.putParcelable("chatBean",mMsgChatBean);
            bundle.putInt("room_id",room_id);
            intent.putExtra("bundle",bundle);
            startActivity(intent);
            return;
        }

        showErrorToast(response.msg);


    }

    @Override
    public void creatPKRoomError() {
        hideProgress();
        showErrorToast("网络异常");
    }

    // type 1: create a room, type 2: start matching
    @Subscribe
    public void creatRoomEvent(PkMasterCreatRoomEvent event){
        // Any type other than 1 or 2 is ignored.
        switch (event.type){
            case 1:
                showProgress("创建房间");
                creatPKRoomPresenterImp.creatPKRoom();
                break;

            case 2:
                // With user_power 5 and powerNeed "10", the toast appears after a 300 ms delay and
                // no match request is sent.
                if(AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(powerNeed)){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast("体力不足哟！");
                        }
                    }, 300);
                    return;
                }

                showProgress("请求匹配");
                mMatchPresenter.pkMasterMatch();
                break;
        }
    }

    @Override
    public void pkMasterMatchGameCallback(PkMasterMatchResponse response) {
        hideProgress();
        if(response.code==0){
            // Power is deducted locally only after the server accepts the match.
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));

            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> question = new LinkedHashMap<>();
            Bundle bundle = new Bundle();
            // With questions, the list is stored under room_id in a map and sent with room,
            // opponent type and name. Without questions, only match_type and match_time are
            // passed.
            if(response.data.question_list != null && response.data.question_list.size() > 0){
                LoadPracticesResponse.Data result = new LoadPracticesResponse.Data();
                question.put(response.data.room_id, response.data.question_list);
                result.questions = question;

                bundle.putInt("match_type",response.data.match_type);
                bundle.putInt("match_time",response.data.match_time);
                bundle.putInt("room_id",response.data.room_id);
                bundle.putInt("type",response.data.user_type);
                bundle.putString("friend_name",response.data.user_name);
                bundle.putParcelable("questions", result);
            } else {
                bundle.putInt("match_type",response.data.match_type);
                bundle.putInt("match_time",response.data.match_time);
            }

            // PKMasterWaitingActivity is opened in both branches, even when no questions were
            // returned.
            toActivity(PKMasterWaitingActivity.class,bundle);

            return;
        }

        showErrorToast(response.msg);
    }

    @Override
    public void pkMasterMatchGameError() {
        hideProgress();
        showErrorToast("网络异常");
    }
}
