package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Build;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.animations.DepthPageTransformer;
import com.zenvetia.meiyu.common.net.upload.UploadPresenterImpl;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.presenter.IReviewAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.ITestingPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.zenvetia.meiyu.modules.practice.presenter.TestingPresenterImpl;
import com.zenvetia.meiyu.modules.practice.presenter.UpdateAppreciationPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity
		implements IUploadView, OnClickCancleListener, OnClickOkListener,ITestingView
		, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener,
        IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView
	{
	protected PracticeBean question;
	private ITestingPresenter iTestingPresenter;
	private IUploadPresenter iUploadPresenter;
	private int total;//练习题总数
	private LoadPracticesResponse.Data data;
	private ArrayList<PracticeBean> practiceBeanArrayList;
	private ArrayList<PracticeBean> eBookPracticeList;
	private IPracticeDownloadPresenter mIPracticeDownloadPresenter;
	private IReviewAnalysisPresenter iReviewAnalysisPresenter;

	TestingViewPager viewpager;
	/**
	 * index is the position the next page will take. It is never reset here, so building pages a
	 * second time continues numbering from the previous count.
	 */
	int index = 0, i = 0;
	private PracticeFragmentPagerAdapter adapter;
	OperatingBookPresenterImpl mOperatPresenter;
	private UpdateAppreciationPresenterImpl mUpdateAppreciationPresenterImpl;

	/**
	 * Appends arrayList to the bucket for integer. The first list for a bucket is copied into a
	 * new list, so later addAll calls never grow the list still held by the source map.
	 */
	private void putArray(TreeMap<Integer, ArrayList<PracticeBean>> treeMap, Integer integer, ArrayList<PracticeBean> arrayList) {
		if (treeMap.get(integer) == null) {
			ArrayList<PracticeBean> tmp = new ArrayList<>();
			tmp.addAll(arrayList);
			treeMap.put(integer, tmp);
		} else
			treeMap.get(integer).addAll(arrayList);
	}


	/**
	 * 打碎后连音并成一个大的list
	 */
	private TreeMap<Integer, ArrayList<PracticeBean>> generateIntegrate(int key, LinkedHashMap<Integer, ArrayList<PracticeBean>> arrayTree) {
		// A TreeMap makes the buckets come out in ascending type order, whatever order the
		// LinkedHashMap holds. Inside a bucket, lists keep the order their sub-keys were iterated.
		TreeMap<Integer, ArrayList<PracticeBean>> tmp = new TreeMap<>();
		Iterator<Integer> it = arrayTree.keySet().iterator();
		int type;
		while (it.hasNext()) {
			Integer subKey = it.next();
			switch (key) {
				case 2://考试
					switch (subKey) {
						case 1://识谱
							type = 1;
							putArray(tmp, type, arrayTree.get(1));
							break;
						case 2://柯尔文
							type = 2;
							putArray(tmp, type, arrayTree.get(2));
							break;
						case 3://节奏
							type = 10;
							putArray(tmp, type, arrayTree.get(3));
							break;
						case 4://旋律
							type = 11;
							putArray(tmp, type, arrayTree.get(4));
							break;
						case 5://调式调性音牌排序
							type = 105;
							putArray(tmp, type, arrayTree.get(5));
							break;
						case 6://曲式
							type = 106;
							putArray(tmp, type, arrayTree.get(6));
							break;
						case 7://音乐表情
							type = 107;
							putArray(tmp, type, arrayTree.get(7));
							break;
						case 8://音乐名画
							type = 108;
							putArray(tmp, type, arrayTree.get(8));
							break;
						case 9://线条
							type = 109;
							putArray(tmp, type, arrayTree.get(9));
							break;
						case 10://涂色
							type = 110;
							putArray(tmp, type, arrayTree.get(10));
							break;
						case 11://填色
							type = 111;
							putArray(tmp, type, arrayTree.get(11));
							break;
					}
					break;
				default:
					switch (subKey) {
						case 1://识谱
							type = 1;
							putArray(tmp, type, arrayTree.get(1));
							break;
						case 2://柯尔文
							type = 2;
							putArray(tmp, type, arrayTree.get(2));
							break;
						case 3:
						case 4:
						case 5:
						case 6:
						case 7://视唱替代
							type = 3;//视唱
							putArray(tmp, type, arrayTree.get(subKey));
							break;
						case 8:
						case 9:
							type = 8;//打节奏
							putArray(tmp, type, arrayTree.get(subKey));
							break;
						case 10://节奏
							type = 10;
							putArray(tmp, type, arrayTree.get(10));
							break;
						case 11://旋律
							type = 11;
							putArray(tmp, type, arrayTree.get(11));
							break;
					}
					break;
			}
		}

		return tmp;
	}

	/**
	 * 绘本视唱考试时，传进来需要做的题目
	 */
	private void setEBookViewPager() {
		// The depth transition is applied only on API 18 and above in this path.
		if (Build.VERSION.SDK_INT >= 18) {
			viewpager.setPageTransformer(true, new DepthPageTransformer());
		}
		adapter = new PracticeFragmentPagerAdapter(getSupportFragmentManager());
		// This local counter shadows the field, so the field index and each question's e.index are
		// left unchanged on this path.
		int index = 0;

		for (PracticeBean e : eBookPracticeList) {
			practiceBeanArrayList.add(e);
			adapter.addFragment(BaseTestingFragment.newInstance(new EBookMusicFragment(), e, index));
			index++;
		}
		// total ends as the number of e-book questions, and is 0 for an empty list.
		total = index;
		viewpager.setAdapter(adapter);
	}

	/**
	 * Shows only the single question in the question field, which must be set beforehand.
	 */
	private void setupGameViewPager(ViewPager viewpager) {
		viewpager.setPageTransformer(true, new DepthPageTransformer());
		adapter = new PracticeFragmentPagerAdapter(getSupportFragmentManager());
		initFragment(question);
		viewpager.setAdapter(adapter);
	}

    /**
     * Adds one page for e, choosing the fragment by question_type. The stype value 2 selects the
     * exam layouts. A question_type outside 1–11 adds no page and does not advance index, so page
     * positions stay contiguous.
     */
    private void initFragment(PracticeBean e) {
        if(e.stype==2){//考试更改布局
            switch (e.question_type) {
                case 1://识谱
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 2://柯尔文
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 3://识谱选择考试
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 4://识谱连线
                    adapter.addFragment(BaseTestingFragment.newInstance(new LigatureFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 5://音乐表情
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintExpressionFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 6://曲式排序
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintSortFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 7://音牌排序
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintPuzzleFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 8://线条
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintDragLineFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 9://涂色
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintFillColorFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 10:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintMatchColorFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 11:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintFIllinFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                default:
                    break;
            }
        }else {
            switch (e.question_type) {
                case 1://识谱
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 2://柯尔文
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 3:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 4:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 5:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 6:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 7:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 8:
                    adapter.addFragment(BaseTestingFragment.newInstance(new RhythmFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 9:
                    adapter.addFragment(BaseTestingFragment.newInstance(new RhythmMonicaFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 10://视唱选择考试
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                case 11://旋律
                    adapter.addFragment(BaseTestingFragment.newInstance(new LigatureFragment(), e, index));
                    setPracticeIndex(e);
                    break;
                default:
                    break;
            }
        }
	}
	/**
	 * Must run right after addFragment. The fragment was built with the current index, and
	 * e.index, the slot in practiceBeanArrayList and the adapter position all get that same value
	 * before index moves on.
	 */
	private void setPracticeIndex(PracticeBean e){
		e.index = index;
		practiceBeanArrayList.add(e);
		index++;
	}

	private void setupViewPager(ViewPager viewpager) {
		if (Build.VERSION.SDK_INT >= 18)
			viewpager.setPageTransformer(true, new DepthPageTransformer());
		adapter = new PracticeFragmentPagerAdapter(getSupportFragmentManager());

		// Question groups are taken in ascending key order, so the page order does not depend on
		// the map's own ordering.
		Integer[] key = data.questions.keySet().toArray(new Integer[0]);
		Arrays.sort(key, new Comparator<Integer>() {//对题目类型进行升序排列
			public int compare(Integer arg0, Integer arg1) {
				// Subtraction orders correctly only while the difference between two keys fits in
				// an int.
				int result = arg0 - arg1;
				return result;
			}
		});
		for (int key1 : key) {
			/**
			 * 每一种类型的题目集合
			 */
			LinkedHashMap<Integer, ArrayList<PracticeBean>> lmap = data.questions.get(key1);
			/**
			 * 将连音排起来
			 */
			TreeMap<Integer, ArrayList<PracticeBean>> treeMap = generateIntegrate(key1, lmap);
			// Buckets are visited in ascending type order, so all pages of one type sit next to
			// each other.
			for (Map.Entry<Integer, ArrayList<PracticeBean>> map : treeMap.entrySet()) {

				ArrayList<PracticeBean> questions = map.getValue();

				int length = questions.size();
				for (int i = 0; i < length; i++) {
					PracticeBean e = questions.get(i);
                    initFragment(e);

				}
			}
		}

		// Counts only the questions that got a page. Questions with an unknown question_type are
		// not included in total.
		total = index;
		viewpager.setAdapter(adapter);
	}



	public LoadPracticesResponse.Data getData() {
		return data;
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_testing);
	}

	@Override
	public void initPresenter() {
		iUploadPresenter = new UploadPresenterImpl(this);
		iTestingPresenter = new TestingPresenterImpl(this);
		mIPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
		mOperatPresenter = new OperatingBookPresenterImpl(this);
		mUpdateAppreciationPresenterImpl = new UpdateAppreciationPresenterImpl(this);
	}


}
