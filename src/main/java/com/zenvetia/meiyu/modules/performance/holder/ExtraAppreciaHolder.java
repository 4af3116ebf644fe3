/*
 * Binds one ExtraAppreciaBean to a list row. The constructor looks up the row's views once, and
 * setData fills them and wires the row click. Grade, semester and paper range arrive as numeric
 * strings and become labels through CommonUtils. The click hands the bean's fields to the
 * ExtraDetailItemsListener supplied by the adapter, so the holder itself opens nothing.
 */
package com.zenvetia.meiyu.modules.performance.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.adapter.ExtraAppreciaAdapter;
import com.zenvetia.meiyu.modules.performance.beans.ExtraAppreciaBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class ExtraAppreciaHolder extends BaseViewHolder<ExtraAppreciaBean>{
    RelativeLayout relativeLayout;
    TextView tvSubject;
    TextView tvInfo;
    TextView tvName;
    TextView tvGetScore;
    ImageView imgSubject;
    RelativeLayout relativeItem;
    private ExtraAppreciaAdapter.ExtraDetailItemsListener mListener;
    private Context mContext;


    /**
     * The context is kept for image loading. The listener is stored here and is used only when the
     * row is clicked.
     */
    public ExtraAppreciaHolder(Context context, ViewGroup viewGroup, int layoutId,  ExtraAppreciaAdapter.ExtraDetailItemsListener listener) {
        super(viewGroup, layoutId);
        mContext=context;
        relativeLayout=$(R.id.relativeLayout);
        tvSubject=$(R.id.textView1);
        tvInfo=$(R.id.textView2);
        tvName=$(R.id.textView3);
        imgSubject=$(R.id.imageView1);
        relativeItem=$(R.id.relativeLayout2);
        tvGetScore=$(R.id.textView4);
        mListener=listener;
    }

    public void setData(final ExtraAppreciaBean data){
        super.setData(data);
        String stype=data.getStype();
        // The score label is hidden only when get_score is exactly "0"; any other string,
        // including an empty one, shows it.
        if (data.getGet_score().equals("0")){
            tvGetScore.setVisibility(View.GONE);
        }else {
            tvGetScore.setVisibility(View.VISIBLE);
        }
        // Grade and semester must be integer strings, because Integer.parseInt throws
        // NumberFormatException otherwise. The label is the grade text followed directly by the
        // semester text, with no separator.
        tvInfo.setText(CommonUtils.getGradeByIndex(Integer.parseInt(data.getGrade()))+
                CommonUtils.getSemesterByIndex(Integer.parseInt(data.getSemester())));
        // The shown label comes from GetPaperRangeExtra, while the click passes the same index
        // through GetPaperRange, so the listener receives a different mapping of the index than
        // the row displays.
        tvSubject.setText(CommonUtils.GetPaperRangeExtra(Integer.parseInt(data.getPaper_range())));
        tvName.setText(data.getName());
        // Loads the cover image through Glide with 5 passed as the corner value.
        ImageLoaderUtils.displayImageByGlideByCorner(mContext, data.getCover_image(), imgSubject, 5);
        relativeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.gotoReadListener(data.getId(), data.getName(), CommonUtils.GetPaperRange(Integer.parseInt(data.getPaper_range())),
                                data.getImage(),data.getMine(),data.getTtype(),data.getStype());
                    }
                }
        );
    }
}
