package com.zenvetia.meiyu.modules.archive.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.StudentGrowUpBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 班级空间-个人成长的一条记录：记录类别、时间、标题、各项内容和第一张图片。
 */
public class StudentGrowUpViewHolder extends BaseViewHolder<StudentGrowUpBean> {
    /** 按 rt_type 的记录类型名称，与记录筛选中的名称一致 */
    private static final String[] KINDS = {"", "学生档案", "出勤记录", "得分记录", "考试记录", "作业记录", "练习记录", "复习记录"};

    TextView tv_kind;
    TextView tv_time;
    TextView tv_title;
    TextView tv_content;
    ImageView iv_image;

    /** type 为适配器所在页面的类型；各页面上的行显示相同 */
    public StudentGrowUpViewHolder(ViewGroup parent, int layoutRes, int type) {
        super(parent, layoutRes);
        tv_kind = $(R.id.tv_kind);
        tv_time = $(R.id.tv_time);
        tv_title = $(R.id.tv_title);
        tv_content = $(R.id.tv_content);
        iv_image = $(R.id.iv_image);
    }

    @Override
    public void setData(StudentGrowUpBean data) {
        super.setData(data);
        int kind = StringUtils.parseInt(data.rt_type);
        tv_kind.setText(kind > 0 && kind < KINDS.length ? KINDS[kind] : "成长记录");
        tv_time.setText(CommonUtils.parseDateTime6(data.time * 1000));
        tv_title.setText(first(data.title, data.exam_name, data.name, data.course, data.tag_name));

        StringBuilder sb = new StringBuilder();
        line(sb, "", data.contents);
        line(sb, "老师：", data.teacher_name);
        line(sb, "上课时间：", data.class_time);
        line(sb, "得分：", StringUtils.isEmpty(data.score) || StringUtils.isEmpty(data.total_score)
                ? data.score : data.score + "/" + data.total_score);
        line(sb, "作业总分：", data.homework_total_score);
        line(sb, "正确率：", data.accuracy > 0 ? data.accuracy + "%" : null);
        line(sb, "等级：", data.level);
        line(sb, "复习题数：", data.review_question_num);
        line(sb, "", data.question_num);
        tv_content.setText(sb.toString());
        tv_content.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);

        // 列表中只显示第一张图片
        if (StringUtils.isEmpty(data.img_arr)) {
            iv_image.setVisibility(View.GONE);
        } else {
            iv_image.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImageByGlide2(getContext(), data.img_arr.split(",")[0], iv_image);
        }
    }

    private static String first(String... values) {
        for (String value : values) {
            if (!StringUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    private static void line(StringBuilder sb, String label, String value) {
        if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(label).append(value);
        }
    }
}
