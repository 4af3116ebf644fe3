/*
 * Shows the logged-in student's score breakdown for a grade and semester and lets the user open
 * the change history of a single score item. initData takes grade and semester from the launching
 * Intent's bundle and asks the presenter for the score detail. getStudentScoreDetailCallback then
 * stores the evaluation id and fills the score fields. Tapping a score field requests that item's
 * change records with the stored id, and a non-empty answer is shown in a ScoreInfoWindow popup.
 * The picker behind imageView1 sends the detail request again for a newly chosen grade and
 * semester.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.archive.baseview.ScoreInfoView;
import com.zenvetia.meiyu.modules.archive.popupwindow.ScoreInfoWindow;
import com.zenvetia.meiyu.modules.archive.presenter.ScoreInfoPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoChangeRecordRequest;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScoreInfoView so the presenter created in initPresenter can deliver its success and
 * error callbacks to this screen.
 */
public class ScoreInfoActivity extends StudentBaseActivity implements ScoreInfoView{
    /**
     * These fields are package-visible rather than private because the generated
     * ScoreInfoActivity$$ViewBinder in the same package assigns them directly.
     */
    @Bind(R.id.textView1)
    TextView tvGrade;
    @Bind(R.id.textView2)
    TextView tvSemester;
    @Bind(R.id.textView3)
    TextView tvtotalScore;
    @Bind(R.id.textView4)
    TextView tvPf;
    @Bind(R.id.textView5)
    TextView tvKqfMusic;
    @Bind(R.id.textView6)
    TextView tvKqfArt;
    @Bind(R.id.textView7)
    TextView tvKtbxfMusic;
    @Bind(R.id.textView8)
    TextView tvKtbxfArt;
    @Bind(R.id.textView9)
    TextView tvXxrwfMusic;
    @Bind(R.id.textView10)
    TextView tvXxrwfArt;
    @Bind(R.id.textView11)
    TextView tvStxzpf;
    @Bind(R.id.textView12)
    TextView tvXyyspf;
    @Bind(R.id.textView13)
    TextView tvJczsyyf;
    @Bind(R.id.textView14)
    TextView tvJczsmsf;
    @Bind(R.id.textView15)
    TextView tvJcjnyyf;
    @Bind(R.id.textView16)
    TextView tvJcjnmsf;
    @Bind(R.id.textView17)
    TextView tvSxrwf;
    @Bind(R.id.textView18)
    TextView tvXwyssjf;
    @Bind(R.id.textView19)
    TextView tvYstcf;

    private ScoreInfoPresenterImpl mScoreInfoPresenterImpl;
    /**
     * Created in initData and reused both for the first load and for each picker choice, so a
     * picker choice overwrites only grade and semester and keeps the student id.
     */
    private ScoreInfoRequest mScoreInfoRequest;
    private ScoreInfoChangeRecordRequest mScoreInfoChangeRecordRequest;
    private ScoreInfoWindow mScoreInfoWindow;
    /**
     * Taken from the latest score-detail response; it stays null until the first response arrives,
     * so item clicks made before then send a null evaluation id.
     */
    private String EvaluationId;

    private OptionsPickerView optionsPickerView;
    private String[] strGrade;
    private String[] strSemester;
    /**
     * Hold the picker's two columns, copied from the grade and term string arrays, so that indexOf
     * can map the current header text back to a position.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<String> options2Items = new ArrayList<>();
    private int currentGrade;
    private int currentSemeste;

    @Override
    protected void initEvent() {
    }

    /**
     * Builds the two-column grade and semester picker and preselects the entries whose text equals
     * what the header views show when this runs; if a text matches no entry, indexOf yields -1 for
     * that column.
     */
    public void initOptionPicker(){
        strGrade = getResources().getStringArray(R.array.choose_grade_personal);
        strSemester = getResources().getStringArray(R.array.choose_term_personal);
        for (int i = 0; i < strGrade.length; i++) {
            options1Items.add(strGrade[i]);
        }
        for (int i = 0; i < strSemester.length; i++) {
            options2Items.add(strSemester[i]);
        }
        currentGrade = options1Items.indexOf(tvGrade.getText().toString());
        currentSemeste = options2Items.indexOf(tvSemester.getText().toString());

        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker positions are zero-based, while the request carries one-based numbers as
                // strings: picking the second grade (options1 = 1) and the first semester (option2
                // = 0) sends grade "2" and semester "1".
                mScoreInfoRequest.setGrade(String.valueOf(options1 + 1));
                mScoreInfoRequest.setSemester(String.valueOf(option2 + 1));
                //获取选项后，继续请求服务器
                mScoreInfoPresenterImpl.getStudentScoreDetail(mScoreInfoRequest);
            }
        })
                .setTitleText("选择学年")
                .setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color))
                .setSelectOptions(currentGrade, currentSemeste)
                .build();
        // The third column is passed as null, so the picker shows only grade and semester.
        optionsPickerView.setNPicker(options1Items, options2Items, null);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.v6_color));
        initOptionPicker();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_score_info);
    }

    @Override
    public void initPresenter() {
        mScoreInfoPresenterImpl = new ScoreInfoPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The bundle must carry grade and semester as numeric strings, because Integer.parseInt
        // throws on anything else; getBundleExtra returns null if the launcher sent no "bundle"
        // extra.
        tvGrade.setText(CommonUtils.getGradeByIndex(Integer.parseInt(bundle.getString("grade"))));
        tvSemester.setText(CommonUtils.getSemesterByIndex(Integer.parseInt(bundle.getString("semester"))));
        mScoreInfoRequest = new ScoreInfoRequest();
        mScoreInfoRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mScoreInfoRequest.setGrade(bundle.getString("grade"));
        mScoreInfoRequest.setSemester(bundle.getString("semester"));
        mScoreInfoPresenterImpl.getStudentScoreDetail(mScoreInfoRequest);

        mScoreInfoChangeRecordRequest = new ScoreInfoChangeRecordRequest();
    }

    @OnClick({R.id.imageView1, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9,
            R.id.textView10, R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14, R.id.textView15,
            R.id.textView16, R.id.textView17, R.id.textView18, R.id.textView19})
    public void click(View view) {
        // Each score field maps to the item key sent to the server, in pairs such as textView5
        // with "kqf_y" and textView6 with "kqf_m"; imageView1 only opens the picker.
        switch (view.getId()) {
            case R.id.imageView1:
                optionsPickerView.show();
                break;
            case R.id.textView5:
                getScoreInfoDetails("kqf_y");
                break;
            case R.id.textView6:
                getScoreInfoDetails("kqf_m");
                break;
            case R.id.textView7:
                getScoreInfoDetails("ktbxf_y");
                break;
            case R.id.textView8:
                getScoreInfoDetails("ktbxf_m");
                break;
            case R.id.textView9:
                getScoreInfoDetails("xxrwf_y");
                break;
            case R.id.textView10:
                getScoreInfoDetails("xxrwf_m");
                break;
            case R.id.textView11:
                getScoreInfoDetails("stxzpf");
                break;
            case R.id.textView12:
                getScoreInfoDetails("xyyspf");
                break;
            case R.id.textView13:
                getScoreInfoDetails("jczsyyf");
                break;
            case R.id.textView14:
                getScoreInfoDetails("jczsmsf");
                break;
            case R.id.textView15:
                getScoreInfoDetails("jcjnyyf");
                break;
            case R.id.textView16:
                getScoreInfoDetails("jcjnmsf");
                break;
            case R.id.textView17:
                getScoreInfoDetails("sxrwf");
                break;
            case R.id.textView18:
                getScoreInfoDetails("xwyssjf");
                break;
            case R.id.textView19:
                getScoreInfoDetails("ystcf");
            default:
                break;
        }
    }

    /**
     * Every call resets the student id, the evaluation id and the item key on the shared request
     * before sending it, so a later click never carries an earlier item's key.
     */
    public void getScoreInfoDetails(String item_fd){
        mScoreInfoChangeRecordRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mScoreInfoChangeRecordRequest.setEvaluation_id(EvaluationId);
        mScoreInfoChangeRecordRequest.setItem_fd(item_fd);
        mScoreInfoPresenterImpl.getStudentScoreChangeRecord(mScoreInfoChangeRecordRequest);
    }

    /**
     * Relies on mScoreInfoWindow having just been created by the change-record callback; the popup
     * is anchored to the view with id relative.
     */
    public void showScoreInfoWindow() {
        mScoreInfoWindow.initPopWindow();
        mScoreInfoWindow.showAtLocation(findViewById(R.id.relative));
    }

    @Override
    public void getStudentScoreDetailCallback(ScoreInfoResponse response) {
        // The evaluation id is stored first because every later item click sends it. The header is
        // rewritten from the response, so after a picker change it shows the grade and semester
        // the server returned.
        EvaluationId = response.getEvaluation_id();
        // Grade and semester in the response must also be numeric strings, or parseInt throws
        // before any score field is filled.
        tvGrade.setText(CommonUtils.getGradeByIndex(Integer.parseInt(response.getGrade())));
        tvSemester.setText(CommonUtils.getSemesterByIndex(Integer.parseInt(response.getSemester())));
        tvtotalScore.setText(response.getTotal_score());
        tvPf.setText(response.getPf());
        tvKqfMusic.setText(response.getKqf_y());
        tvKqfArt.setText(response.getKqf_m());
        tvKtbxfMusic.setText(response.getKtbxf_y());
        tvKtbxfArt.setText(response.getKtbxf_m());
        tvXxrwfMusic.setText(response.getXxrwf_y());
        tvXxrwfArt.setText(response.getXxrwf_m());
        tvStxzpf.setText(response.getStxzpf());
        tvXyyspf.setText(response.getXyyspf());
        tvJczsyyf.setText(response.getJczsyyf());
        tvJczsmsf.setText(response.getJczsmsf());
        tvJcjnyyf.setText(response.getJcjnyyf());
        tvJcjnmsf.setText(response.getJcjnmsf());
        tvSxrwf.setText(response.getSxrwf());
        tvXwyssjf.setText(response.getXwyssjf());
        tvYstcf.setText(response.getYstcf());

    }

    /**
     * A failed load leaves the views as they were.
     */
    @Override
    public void getStudentScoreDetailErrorCallback() {

    }

    @Override
    public void getStudentScoreChangeRecordCallback(List<ScoreInfoChangeRecordResponse> response) {
        // An empty history opens nothing; otherwise a new popup is built from this list each time,
        // replacing any earlier window reference.
        if (response.size() != 0){
            mScoreInfoWindow = new ScoreInfoWindow(response,ScoreInfoActivity.this);
            showScoreInfoWindow();
        }
    }

    @Override
    public void getStudentScoreChangeRecordErrorCallback() {

    }

}
