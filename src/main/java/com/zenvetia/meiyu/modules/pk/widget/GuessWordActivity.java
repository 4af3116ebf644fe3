package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBean;
import com.zenvetia.meiyu.modules.pk.model.UploadAnswerModelImp;
import com.zenvetia.meiyu.modules.pk.vo.UploadAnswerRequest;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc        看图填字答题页面：看图（或文字提示），从备选字里依次点出答案，提交后由服务端判定。
 * 答对进入结束页（带上关卡、解锁上限和用时），答错清空重填。
 */
public class GuessWordActivity extends StudentBaseActivity {

    TextView text_guan;
    TextView text_time;
    TextView text_content;
    ImageView image_guess;
    LinearLayout ll_answer;
    GridLayout grid_options;
    TextView text_back;
    TextView text_submit;
    private int sort;
    private int max_unlock;
    private GuessWordBean bean;
    private int usedTime;
    private final Handler timeHandler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            usedTime++;
            text_time.setText("用时：" + usedTime + "秒");
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_guess_word);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 与引导页、关卡页相同的 "bundle"：sort、max_unlock 和本关数据 data。
     */
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sort = bundle.getInt("sort");
        max_unlock = bundle.getInt("max_unlock");
        bean = (GuessWordBean) bundle.getSerializable("data");
    }

    @Override
    protected void initView() {
        super.initView();
        text_guan = (TextView) findViewById(R.id.text_guan);
        text_time = (TextView) findViewById(R.id.text_time);
        text_content = (TextView) findViewById(R.id.text_content);
        image_guess = (ImageView) findViewById(R.id.image_guess);
        ll_answer = (LinearLayout) findViewById(R.id.ll_answer);
        grid_options = (GridLayout) findViewById(R.id.grid_options);
        text_back = (TextView) findViewById(R.id.text_back);
        text_submit = (TextView) findViewById(R.id.text_submit);
        text_guan.setText("第" + sort + "关");
        // image 是要看的图，content 是文字提示
        String content = bean.content == null ? "" : bean.content;
        if (bean.image != null && bean.image.startsWith("http")) {
            image_guess.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImageByGlide(this, bean.image, image_guess);
        } else {
            image_guess.setVisibility(View.GONE);
        }
        text_content.setText(content);
        String chars = bean.random_char == null ? "" : bean.random_char;
        for (int i = 0; i < chars.length(); i++) {
            final TextView option = newCharView(String.valueOf(chars.charAt(i)));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(option);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.setMargins(gap(), gap(), gap(), gap());
            grid_options.addView(option, lp);
        }
        timeHandler.postDelayed(tick, 1000);
    }

    @Override
    protected void initEvent() {
        text_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private int gap() {
        return getResources().getDimensionPixelSize(R.dimen.lay_gap);
    }

    private TextView newCharView(String text) {
        TextView view = new TextView(this);
        int pad = getResources().getDimensionPixelSize(R.dimen.lay_padding);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(this, R.color.lay_text));
        view.setBackgroundResource(R.drawable.lay_clickable_bg);
        return view;
    }

    /**
     * 备选字移到答案里（备选处置灰）；点答案里的字放回去。
     */
    private void choose(final TextView option) {
        if (!option.isEnabled()) return;
        option.setEnabled(false);
        option.setAlpha(0.3f);
        final TextView picked = newCharView(option.getText().toString());
        picked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_answer.removeView(picked);
                option.setEnabled(true);
                option.setAlpha(1f);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(gap(), gap(), gap(), gap());
        ll_answer.addView(picked, lp);
    }

    private String answer() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ll_answer.getChildCount(); i++) {
            sb.append(((TextView) ll_answer.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    private void submit() {
        if (ll_answer.getChildCount() == 0) {
            showToast("请先选字填写答案");
            return;
        }
        showProgress(getResources().getString(R.string.waiting_moment));
        UploadAnswerRequest request = new UploadAnswerRequest();
        request.sort = sort + "";
        request.used_time = usedTime + "";
        request.answer = answer();
        new UploadAnswerModelImp().uploadAnswer(request, new TransactionListener(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("data");
                    if (data != null && data.optInt("correct") == 1) {
                        toEndActivity();
                    } else {
                        wrongAnswer();
                    }
                } catch (JSONException e) {
                    showToast(getResources().getString(R.string.net_error));
                }
            }
        });
    }

    private void wrongAnswer() {
        showToast("答案不对，再想想吧");
        while (ll_answer.getChildCount() > 0) {
            ll_answer.getChildAt(0).performClick();
        }
    }

    private void toEndActivity() {
        timeHandler.removeCallbacks(tick);
        Bundle bundle = new Bundle();
        bundle.putInt("sort", sort);
        bundle.putInt("max_unlock", max_unlock);
        bundle.putString("used_time", usedTime + "");
        toActivity(GuessWordEndActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        timeHandler.removeCallbacks(tick);
        super.onDestroy();
    }
}
