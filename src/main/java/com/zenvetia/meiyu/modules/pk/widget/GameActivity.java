/*
 * Hosts one question fragment per item returned by the guess-word presenter, in a pager the user
 * cannot swipe. initData reads the PkBean from the intent and asks the presenter for the answer
 * options; getGuessWordCallBack stores the list and builds the pager from it. Page changes release
 * the media player and post a PageChangeEvent on the bus. The static fields gid, num, used_time
 * and currentPosition outlive any one instance, and onDestroy sets them back to 0.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.media.MediaPlayer;
import android.support.v4.view.MyViewPager;

import butterknife.Bind;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PageChangeEvent;
import com.zenvetia.meiyu.modules.main.beans.PkBean;
import com.zenvetia.meiyu.modules.pk.adapter.GameFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PlayGameBean;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordImp;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordPresenter;
import com.zenvetia.meiyu.modules.pk.view.IGuessWordView;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionResponse;
import com.zenvetia.meiyu.utils.MediaUtils;

import java.util.List;

public class GameActivity extends StudentBaseActivity implements IGuessWordView {
    @Bind(R.id.game_view_pager)
    MyViewPager game_view_pager;
    private GameFragmentPagerAdapter adapter;
    private GuessWordPresenter guessWordPresenter;
    private PkBean pkBean;
    private MediaPlayer mediaPlayer;
    /**
     * Shared across the whole process rather than per activity, so a second GameActivity would
     * overwrite the values of the first.
     */
    public static int gid = 0, num = 0, used_time = 0;
    public static int currentPosition = 0;
    List<PlayGameBean> playGameBeen;
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry a bundle under "bundle" with a PkBean under "pkBean", or
        // this line throws.
        pkBean= (PkBean) getIntent().getBundleExtra("bundle").getParcelable("pkBean");
        final GetAnswerOptionRequest answerOptionRequest = new GetAnswerOptionRequest();
        // pkBean.id must be a numeric string; Integer.valueOf throws NumberFormatException
        // otherwise.
        gid=Integer.valueOf(pkBean.id);
        answerOptionRequest.gid=Integer.valueOf(pkBean.id);
        // Relies on initPresenter having already run, since guessWordPresenter is assigned there.
        guessWordPresenter.getAnswerOptionList(answerOptionRequest);
    }

    /**
     * 添加数据
     */
    public void setupViewPager(MyViewPager viewPager) {
        // i becomes each fragment's position and playGameBeen.size() gives the total, so three
        // items yield positions 0, 1 and 2, each with a total of 3.
        int i = 0;
        adapter = new GameFragmentPagerAdapter(getSupportFragmentManager());
        for (PlayGameBean playGameBean : playGameBeen) {
            adapter.addFragment(new GuessWordsFragment(playGameBean, viewPager, playGameBeen.size(), i, mediaPlayer));
            i++;
        }
        // With swiping off, pages change only through code; each fragment was handed this pager.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page in the static field, releases any playing audio, then tells bus
                // subscribers which page is now shown.
                currentPosition = position;
                MediaUtils.release(mediaPlayer);
                BusProvider.getBusInstance().post(new PageChangeEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_game);
    }

    @Override
    public void initPresenter() {
        guessWordPresenter = new GuessWordImp(this);
    }

    @Override
    public void getGuessWordCallBack(GetAnswerOptionResponse getAnswerOptionResponse) {
        // Replaces the list that setupViewPager loops over directly, so a null data field makes
        // that loop throw.
        playGameBeen = getAnswerOptionResponse.data;
        setupViewPager(game_view_pager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases audio, then puts the shared static state back to 0 so the next game starts from
        // a clean state.
        MediaUtils.release(mediaPlayer);
        gid = 0;
        num = 0;
        used_time = 0;
        currentPosition=0;
    }

    public PkBean getPkBean() {
        return pkBean;
    }

}
