/*
 * A drop-down popup that lets the user pick a grade, a semester and a paper range, and keeps the
 * picks in the int fields grade, semester and paper_range. The constructor looks up views in the
 * parent's mRootView and stores the starting values. It then checks the matching radio buttons in
 * initRadioGroup, and only after that attaches listeners in initEvent, so those first checks never
 * reach the listeners. From then on, each check change maps the button id back to a code and
 * writes its field. The ensure button calls OnEnsureClickListener, which can read the picks
 * through the getters; show applies new starting values before showing.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.CommonUtils;

public class GradeSemesterPopupWindow extends CustomPopupWindow {

	/**
	 * Runs when tv_ensure is tapped; set through setOnEnsureClickListener.
	 */
	public OnEnsureClickListener onEnsureClickListener;
	/**
	 * Runs in the dismiss callback before closePopupWindow; set through setOnDismissListener1.
	 */
	public OnDismissListener1 onDismissListener1;

	/**
	 * Grade code: 1 to 3 go with rb_grade_7 to rb_grade_9, and 4 to 9 go with rb_grade_1 to
	 * rb_grade_6.
	 */
	private int grade;
	/**
	 * Semester code 1 or 2, matching the first or second child of rg_semester_selector.
	 */
	private int semester;
	MyRadioGroup rg_grade_selector;
	RadioGroup rg_semester_selector;
	View view_dismiss;
	TextView tv_ensure;
	View v_line;//分割线背景
	View p_line;//分割线背景
	TextView tv_paper;
	TextView tv_grade;

	RadioGroup rg_paper_selector;

	/**
	 * Paper range code: 1 checks the first child of rg_paper_selector, 3 checks the second, and 3
	 * is also what rb_textbook_2 maps back to.
	 */
	private int paper_range;

	public GradeSemesterPopupWindow(Context context, int grade, int semester, int paper_range) {
		super(context,  R.layout.grade_semester);
		this.grade = grade;
		this.semester = semester;
		v_line = mRootView.findViewById(R.id.v_line);
		p_line = mRootView.findViewById(R.id.p_line);
		tv_grade = (TextView) mRootView.findViewById(R.id.tv_grade);
		tv_paper = (TextView) mRootView.findViewById(R.id.tv_paper_range);
		view_dismiss = mRootView.findViewById(R.id.view_dismiss);
		tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
		rg_semester_selector = (RadioGroup) mRootView.findViewById(R.id.rg_semester_selector);
		rg_paper_selector = (RadioGroup) mRootView.findViewById(R.id.rg_paper_selector);
		rg_grade_selector = (MyRadioGroup) mRootView.findViewById(R.id.rg_grade_selector);
		// These views are forced visible here, whatever the layout sets.
		v_line.setVisibility(View.VISIBLE);
		p_line.setVisibility(View.VISIBLE);
		tv_grade.setVisibility(View.VISIBLE);
		tv_paper.setVisibility(View.VISIBLE);
		rg_semester_selector.setVisibility(View.VISIBLE);
		rg_paper_selector.setVisibility(View.VISIBLE);
		tv_ensure.setVisibility(View.VISIBLE);

		setAnimationStyle(R.style.grade_select_animation);
		// On dismissal the outside callback runs first, then the parent's closePopupWindow.
		setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				onDismissListener1.doSomething();
				closePopupWindow();
			}
		});
		view_dismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Fields are set before initRadioGroup, because no listener is attached yet to record the
		// checks made there.
		setGrade(grade);
		setSemester(semester);
		setPaperRange(paper_range);
		// Must come before initEvent so the first checks leave the fields exactly as passed in.
		initRadioGroup(grade, semester,paper_range);
		initEvent();
	}

	/**
	 * 按传入的年级、学期、教材范围选中对应的选项
	 * @param grade:年级信息
	 */
	private void initRadioGroup(int grade, int semester,int paper_range) {
		// Example: grade 5 checks rb_grade_2. A value outside 1 to 9 leaves the grade group's
		// check as it was.
		switch (grade) {
		// 七年级
		case 1:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_7);
			break;
		// 八年级
		case 2:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_8);
			break;
		// 九年级
		case 3:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_9);
			break;
		case 4:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_1);
			break;
		case 5:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_2);
			break;
		case 6:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_3);
			break;
		case 7:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_4);
			break;
		case 8:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_5);
			break;
		case 9:
			rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_6);
			break;
		default:
			break;
		}
		// Semester 1 or 2 becomes child index 0 or 1, and any other value checks nothing. The
		// child must be a RadioButton or the cast throws.
		if (semester==1||semester==2){
			RadioButton radioButton = (RadioButton)rg_semester_selector.getChildAt(semester-1);
			radioButton.setChecked(true);
		}
		// Paper range 1 picks child 0 and 3 picks child 1 (3 - 2); any other value checks nothing.
		if (paper_range==1){
			RadioButton radioButton = (RadioButton)rg_paper_selector.getChildAt(paper_range-1);
			radioButton.setChecked(true);
		}else if (paper_range==3){
			RadioButton radioButton = (RadioButton)rg_paper_selector.getChildAt(paper_range-2);
			radioButton.setChecked(true);
		}
	}


	/**
	 * 对应界面元素设置监听
	 */
	private void initEvent() {
		// A grade change rewrites only the grade field, through dealSelectedGrade.
		rg_grade_selector.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				dealSelectedGrade(checkedId);
			}
		});

		rg_semester_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				semester = dealSelectedSemester(checkedId);
			}
		});
		rg_paper_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				paper_range = dealSelectedPaperRange(checkedId);
			}
		});
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counts the tap through CommonUtils before handing off to the caller.
				CommonUtils.getCountByUmeng(context, "ensureGradeSemester");
				onEnsureClickListener.onClickEnsure();
			}
		});
	}

	/**
	 * Reverses initRadioGroup's mapping: rb_grade_7 gives 1 and rb_grade_1 gives 4. An id not
	 * listed leaves grade unchanged.
	 */
	private void dealSelectedGrade(int checkedId) {

		switch (checkedId) {
		case R.id.rb_grade_1:
			grade = 4;
			break;
		case R.id.rb_grade_2:
			grade = 5;
			break;
		case R.id.rb_grade_3:
			grade = 6;
			break;
		case R.id.rb_grade_4:
			grade = 7;
			break;
		case R.id.rb_grade_5:
			grade = 8;
			break;
		case R.id.rb_grade_6:
			grade = 9;
			break;
		case R.id.rb_grade_7:
			grade = 1;
			break;
		case R.id.rb_grade_8:
			grade = 2;
			break;
		case R.id.rb_grade_9:
			grade = 3;
			break;

		}
	}

	@Override
	protected void setBackground() {
		setBack();
	}

	public void setOnDismissListener1(OnDismissListener1 onDismissListener1) {
		this.onDismissListener1 = onDismissListener1;
	}
	/**
	 * 显示时需要外界传递初始情况下的年级信息
	 * @param parent
	 * @param grade:年级信息
	 */
	public void show(View parent, int grade, int semeter,int paper){
		// The grade is checked without notification, so the grade field is stored here directly.
		// Checking a different semester or paper button goes through the listeners from initEvent
		// and does update those fields.
		setGrade(grade);
		// A semester or paper value that checks no button leaves that field at its previous pick,
		// because no listener fires.
		initRadioGroup(grade, semeter,paper);
		showAsDropDown(parent);
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getSemester() {
		return semester;
	}

	public void setSemester(int semester) {
		this.semester = semester;
	}
	public int getPaperRange() {
		return paper_range;
	}

	public void setPaperRange(int paperRange) {
		this.paper_range= paperRange;
	}

	public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
		this.onEnsureClickListener = onEnsureClickListener;
	}

	/**
	 * Any id other than rb_textbook_2 yields 1, including the -1 that RadioGroup reports when its
	 * check is cleared.
	 */
	private int dealSelectedPaperRange(int checkedId) {
		int paper_range  = 1;

		switch (checkedId) {
			case R.id.rb_textbook_2:
				paper_range = 3;
				break;
		}
		return paper_range;
	}

	/**
	 * Any id other than rb_sem_2 yields 1.
	 */
	private int dealSelectedSemester(int checkedId) {
		int semester  = 1;

		switch (checkedId) {
			case R.id.rb_sem_2:
				semester = 2;
				break;

		}
		return semester;
	}

	public interface OnDismissListener1{
		void  doSomething();
	}
	public interface OnEnsureClickListener{
		void  onClickEnsure();
	}
}
