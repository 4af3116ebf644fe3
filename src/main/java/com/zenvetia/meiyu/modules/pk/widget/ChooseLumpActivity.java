/*
 * Runs a timed odd-one-out colour game: a square grid of same-coloured blocks, one marked as
 * different, is rebuilt for each level, and a one-second Handler countdown decides when a round
 * ends. Tapping the marked block builds the next level at once. Tapping any other block, or
 * letting the countdown reach its fifth tick, submits the reached level through the presenter. The
 * presenter's callbacks either open the result screen or offer a retry dialog. The flags isUpload,
 * isStartNext and isLastMiao are shared by the tap listener and the handler, so that a tap and a
 * timeout do not both start a submission or a level change.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.manager.NoScroolGridManager;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.adapter.ColorLumpAdapter;
import com.zenvetia.meiyu.modules.pk.bean.ColorLumpBean;
import com.zenvetia.meiyu.modules.pk.holder.ColorLunpViewHolder;
import com.zenvetia.meiyu.modules.pk.presenter.ColorLumpLevelPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.ColorLumpLevelView;
import com.zenvetia.meiyu.modules.pk.vo.request.ColorLumpLevelRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ColorLumpLevelResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 自定义选择色块游戏页面
 */

public class ChooseLumpActivity extends BaseActivity implements OnClickCancleListener, ColorLumpLevelView ,OnClickOkListener{

    @Bind({R.id.recyclerView})
    EasyRecyclerView recyclerView;
    @Bind({R.id.fl_bg})
    FrameLayout fl_bg;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.im_color_lump_cut_time)
    ImageView im_color_lump_cut_time;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.text_tip)
    TextView text_tip;
    @Bind(R.id.text_guan)
    TextView text_guan;
    ColorLumpAdapter adapter;
     /**
      * Side length in pixels of one block. It is recomputed from the screen width and spanCount
      * for each level and handed to the adapter.
      */
     int lump_width;
     int spanCount = 6;
     ArrayList<ColorLumpBean> colorLumpBeans;
     /**
      * Value from CommonUtils.getDifLumpAlpha for the current spanCount, copied into every bean of
      * the grid.
      */
     float dif_lump_alpha;
     /**
      * Adapter position of the single bean marked dif_color. A tap on this position counts as a
      * hit, and the tip button flashes the block there.
      */
     int dif_lump_index;
     String lump_color = "#509EDB";
     /**
      * Position of the last wrong tap, or -1 before any. It is used to clear the previous error
      * mark, so only one bean in the list shows it.
      */
     int err_lump_index = -1;
     int level = 1;
     /**边距*/
     int magin_width;
     /**除去padding之后的屏幕显示宽度*/
     int image_width ;
     /**出去padding和外边框提示线的宽度*/
     int image_bound_width;
     int divider_width ;
     /**边距系数*/
     private static final int magin_num = 2;
     private DialogFragmentWithConfirm mQuitDialog;
     private DialogFragmentWithConfirm reUploadDialog;
     /**颜色集合*/
     String[] color_list;
    /**
     * What-code of the countdown messages. Removing messages with this code stops the countdown.
     */
    final int TIME = 101;
    /**每次等待1秒*/
    final int DELAY_TIME = 1000;
    /**
     * Countdown ticks since the level started. It is reset to 0 for each level, and the fifth tick
     * ends the round.
     */
    int times;
    /**
     * isUpload is true while a submission is pending, isStartNext during a level change, and
     * isLastMiao once the last second is shown. Taps act only while all three are false.
     */
    boolean isUpload = false;
    boolean isStartNext = false;
    boolean isLastMiao = false;
    AnimationDrawable cutTimeDrawable;

    @Override
    protected void initData() {
        super.initData();
        level = getIntent().getIntExtra("level",1);
        color_list = getResources().getStringArray(R.array.lump_color);
        // nextInt(n) returns a value in 0..n-1 and throws when n is 0, so the lump_color array
        // must not be empty.
        int index = new Random().nextInt(color_list.length);
        if (index<0||index>=color_list.length){
            index = 0;
        }
        lump_color = color_list[index];
        // spanCount is derived from the level and the alpha from spanCount, so these two lines
        // must stay in this order.
        spanCount = CommonUtils.getSpanCount(level);
        dif_lump_alpha = CommonUtils.getDifLumpAlpha(spanCount);
        divider_width = DisplayUtil.dp2px(this,2);
        magin_width = DisplayUtil.dp2px(this, magin_num*5);
        image_width  =  AppContext.screenWidth-magin_width*2;
        // Makes the frame square: its height equals the screen width minus the margin on both
        // sides.
        fl_bg.getLayoutParams().height = image_width;
        /**这里是按照svg图片的实际比例和尺寸换算出来的*/
        image_bound_width = (int) (28*1f*image_width/688);//外边框提示的尺寸

        /**减去边框宽度之后的屏幕显示宽度减去间距得到总宽度，然后减左右4个padding 之后除以个数*/
        float full_width = (AppContext.screenWidth-magin_width*magin_num-image_bound_width*2-magin_width*3/10f)-spanCount*2*divider_width;
        // Example: where dp2px gives 30 for 10dp and 6 for 2dp, on a 1080-pixel screen with
        // spanCount 6: image_width is 1020 and image_bound_width is (int)41.5 = 41. full_width is
        // 1080-60-82-9-72 = 857, so lump_width is 142 after truncation.
        lump_width = (int) (full_width/(spanCount*1.0f));

        adapter = new ColorLumpAdapter(this,lump_width);
        colorLumpBeans = new ArrayList<>();
        // Creates spanCount squared beans with the same colour and alpha; spanCount 6 gives 36.
        for (int i = 0 ;i<spanCount*spanCount;i++){
            ColorLumpBean bean = new ColorLumpBean();
            bean.index = i;
            bean.lump_color = lump_color;
            bean.index = i;
            bean.dif_lump_alpha = dif_lump_alpha;
            colorLumpBeans.add(bean);
        }
        // Picks a position in 0..spanCount²-1 for the odd block. It is marked on the bean before
        // initView hands the list to the adapter.
        dif_lump_index  = new Random().nextInt(spanCount*spanCount);
        if (dif_lump_index<0||dif_lump_index>=spanCount*spanCount){
            dif_lump_index = 0;
        }
        colorLumpBeans.get(dif_lump_index).dif_color = true;
    }


    @Override
    protected void initView() {
        super.initView();
        text_guan.setText("第"+level+"关");
        // A grid with spanCount columns lays the spanCount squared beans out as a square.
        recyclerView.setLayoutManager(new NoScroolGridManager(this, spanCount));
        recyclerView.setAdapter(adapter);
        adapter.addAll(colorLumpBeans);
        // Starts the countdown; the first tick arrives one second later.
        timeHandle.sendEmptyMessageDelayed(TIME,DELAY_TIME);
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuitDialog();
            }
        });
        ll_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the holder laid out at the odd position is a
                // ColorLunpViewHolder. Its colour view is the one that flashes.
                RecyclerView.ViewHolder viewHolder =    recyclerView.getmRecycler().findViewHolderForAdapterPosition(dif_lump_index);
                ColorLunpViewHolder colorLunpViewHolder = (ColorLunpViewHolder)viewHolder;
                startFlashAnimation(colorLunpViewHolder.lump_color_view);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A wrong tap moves the error mark to the tapped bean and re-adds the whole list
                // so the adapter redraws. If nothing is pending and the last second has not begun,
                // the tap also stops the countdown and submits the level.
                if (position!=dif_lump_index){
                    if (err_lump_index!=-1){
                        colorLumpBeans.get(err_lump_index).show_error = false;
                    }
                    err_lump_index = position;
                    colorLumpBeans.get(err_lump_index).show_error = true;
                    adapter.clear();
                    adapter.addAll(colorLumpBeans);
                    if (isUpload==false&&isStartNext==false&&isLastMiao==false){
                        timeHandle.removeMessages(TIME);
                        isUpload = true;
                        submitLevel();
                    }

                }else{
                    // A correct tap, accepted only before the last second and while nothing is
                    // pending, stops the countdown and builds level+1.
                    if (isUpload==false&&isLastMiao==false&&isStartNext==false){
                        isStartNext = true;
                        timeHandle.removeMessages(TIME);
                        startNextLevel(level+1);
                    }
                }
            }
        });
    }

    /**
     * 开始下一关
     * @param level
     */
    private void startNextLevel(int level){
        // times is reset so the new level gets a full countdown. isStartNext can be cleared here
        // because the rebuild runs synchronously inside the tap handler.
        times = 0;
        isStartNext = false;
        text_guan.setText("第"+level+"关");
        this.level = level;
        int index = new Random().nextInt(color_list.length);
        if (index<0||index>=color_list.length){
            index = 0;
        }
        lump_color = color_list[index];
        spanCount = CommonUtils.getSpanCount(level);
        NoScroolGridManager layoutManager = ((NoScroolGridManager)recyclerView.getLayoutManager());
        // Existing cells are detached before the span count changes, and the adapter then receives
        // the new lump_width, so the next layout builds cells at the new size.
        layoutManager.removeAllViews();
        layoutManager.setSpanCount(spanCount);
        dif_lump_alpha = CommonUtils.getDifLumpAlpha(spanCount);
        image_width  =  AppContext.screenWidth-magin_width*2;
        fl_bg.getLayoutParams().height = image_width;
        /**这里是按照svg图片的实际比例和尺寸换算出来的*/
        image_bound_width = (int) (28*1f*image_width/688);//外边框提示的尺寸

        /**减去边框宽度之后的屏幕显示宽度减去间距得到总宽度，然后减左右4个padding 之后除以个数*/
        float full_width = (AppContext.screenWidth-magin_width*magin_num-image_bound_width*2-magin_width*3/10f)-spanCount*2*divider_width;
        lump_width = (int) (full_width/(spanCount*1.0f));

        adapter.setLump_width(lump_width);
        // A new list replaces the old one, so the tap listener, which indexes colorLumpBeans,
        // works on the new level's beans.
        colorLumpBeans = new ArrayList<>();
        for (int i = 0 ;i<spanCount*spanCount;i++){
            ColorLumpBean bean = new ColorLumpBean();
            bean.index = i;
            bean.lump_color = lump_color;
            bean.index = i;
            bean.dif_lump_alpha = dif_lump_alpha;
            colorLumpBeans.add(bean);
        }
        dif_lump_index  = new Random().nextInt(spanCount*spanCount);
        if (dif_lump_index<0||dif_lump_index>=spanCount*spanCount){
            dif_lump_index = 0;
        }
        colorLumpBeans.get(dif_lump_index).dif_color = true;
        adapter.clear();
        adapter.addAll(colorLumpBeans);
        // Resets the countdown image to its first frame; the handler then steps it through cut_4
        // down to cut_1.
        im_color_lump_cut_time.setBackgroundResource(R.mipmap.pk_master_cut_5);
        timeHandle.sendEmptyMessageDelayed(TIME,DELAY_TIME);



    }


    /**
     * Counts one tick per second. Ticks 1 to 4 swap the countdown image and post the next tick,
     * and tick 4 also sets isLastMiao, which blocks taps. Tick 5 stops the countdown and submits
     * if nothing else is pending. Example: a level shown at 0 s submits at about 5 s unless a tap
     * comes first.
     */
    Handler timeHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME) {
                times++;
                /**表示时间最短为4秒*/
                if (times>=5){
                    timeHandle.removeMessages(TIME);
                    if (isUpload==false&&isStartNext==false&&isLastMiao == true){
                        isUpload = true;
                        submitLevel();
                    }
                }else{
                    switch (times){
                        case 1:
                            im_color_lump_cut_time.setBackgroundResource(R.mipmap.pk_master_cut_4);
                            break;
                        case 2:
                            im_color_lump_cut_time.setBackgroundResource(R.mipmap.pk_master_cut_3);
                            break;
                        case 3:
                            im_color_lump_cut_time.setBackgroundResource(R.mipmap.pk_master_cut_2);
                            break;
                        case 4:
                            im_color_lump_cut_time.setBackgroundResource(R.mipmap.pk_master_cut_1);
                            isLastMiao = true;
                            break;

                    }
                    timeHandle.sendEmptyMessageDelayed(TIME,DELAY_TIME);
                }

            }
        }
    };


    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks keeps the handler from touching this screen's views or submitting
        // after the screen is destroyed.
        timeHandle.removeMessages(TIME);
        super.onDestroy();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_lump);
    }

    ColorLumpLevelPresenterImp presenterImp;
    ColorLumpLevelRequest request;
    @Override
    public void initPresenter() {
        // One presenter and one request are created here and reused for every submission;
        // submitLevel only sets request.level before each upload.
        presenterImp = new ColorLumpLevelPresenterImp(this);
        request = new ColorLumpLevelRequest();
    }

    public void startFlashAnimation(final View dif_lump_view) {
        // CycleInterpolator(1) runs one sine cycle over 1000 ms. The value goes from 1 down to 0.1
        // at 250 ms, up to 1.9 at 750 ms, and back to 1, so the block dims once and ends at alpha
        // 1.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.1f);
        animator.setDuration(1000);
        animator.setInterpolator(new CycleInterpolator(1));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cVal = (Float) valueAnimator.getAnimatedValue();
                dif_lump_view.setAlpha(cVal);
            }
        });
        animator.start();
    }

    /**
     * 需要上传成绩
     */
    private synchronized void submitLevel(){
        // Shows the progress indicator at once, then uploads after 500 ms through a Handler on the
        // calling thread. The level sent is the one held when the delay ends. Results arrive in
        // uploadColorLumpLevelCallBack or uploadColorLumpLevelError, and both hide the progress.
        showProgress(false, "正在提交游戏成绩");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                request.level = level;
                presenterImp.uploadColorLump(request);
            }
        },500);

    }

    ///////////////////////////////////////////////////退出Dialog/////////////////////////////////////////////////////////////////

    private void showQuitDialog(){
        // Built once and reused, with only the cancel listener attached. Showing this dialog does
        // not pause the countdown.
        if (mQuitDialog==null){
            mQuitDialog = new DialogFragmentWithConfirm();
            mQuitDialog.setCancel("退出游戏");
            mQuitDialog.setOk("继续游戏");
            mQuitDialog.setMessage("是否退出游戏？");
            mQuitDialog.setOnClickCancleListener(this);
            mQuitDialog.setTag("quit");
        }
        DialogHelp.showPkMasterNetFragmentDialog(mQuitDialog,fragmentManager,"quit");
    }
    private void showreUploadDialog(){
        // Closes an open quit dialog first so the two dialogs do not stack.
        if (mQuitDialog!=null&&mQuitDialog.isVisible()){
            mQuitDialog.dismiss();
        }
        if (reUploadDialog==null){
            reUploadDialog = new DialogFragmentWithConfirm();
            reUploadDialog.setCancel("退出游戏");
            reUploadDialog.setOk("重新上传");
            reUploadDialog.setMessage("是否重新上传？");
            reUploadDialog.setOnClickCancleListener(this);
            reUploadDialog.setOnClickOkListener(this);
            reUploadDialog.setTag("reUpload");
        }
        DialogHelp.showPkMasterNetFragmentDialog(reUploadDialog,fragmentManager,"reUpload");
    }
    @Override
    public void onClickCancle(String tag) {
        // The quit tag stops the countdown before finishing. The reUpload tag finishes directly,
        // because every path that submits has already removed the pending ticks.
        if (tag.equals("quit")){
            timeHandle.removeMessages(TIME);
            finish();
        }else if (tag.equals("reUpload")){
            finish();
        }

    }

    @Override
    public void uploadColorLumpLevelCallBack(ColorLumpLevelResponse response) {
        hideProgress();
        // Code 0 passes the response data to EyesColorPowerEndActivity and closes this screen. Any
        // other code clears isUpload, shows the server message and offers a retry.
        if (response.code==0){

            Bundle bundle = new Bundle();
            bundle.putSerializable("data",response.getData());
            toActivity(EyesColorPowerEndActivity.class, bundle);
            finish();
        }else{
            isUpload = false;
            showErrorToast(response.msg);
            showreUploadDialog();
        }
    }

    @Override
    public void uploadColorLumpLevelError() {
        // A network failure also clears isUpload, so a later submission is allowed, and then shows
        // the retry dialog.
        isUpload = false;
        hideProgress();
        showErrorToast(getResources().getString(R.string.net_error));
        showreUploadDialog();
    }

    @Override
    public void onCLickOk(String tag) {
        // A retry resubmits the current level through the same delayed upload path.
        if (tag.equals("reUpload")){
            submitLevel();
        }
    }
}
