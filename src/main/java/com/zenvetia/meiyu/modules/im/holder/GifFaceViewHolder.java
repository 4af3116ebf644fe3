/*
 * Shows one animated sticker cell with its file name and first frame. The cell is sized so that
 * two rows fill the panel height stored for the soft keyboard.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class GifFaceViewHolder extends BaseViewHolder<GifFaceBean> {

    ImageView iv_face = $(R.id.iv_face);

    TextView text_face_name = $(R.id.text_face_name);

    RelativeLayout rl_item = $(R.id.rl_item);

    public GifFaceViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(GifFaceBean object) {
        super.setData(object);

        SharedPreferences sp = getContext().getSharedPreferences("soft_input_height", Context.MODE_PRIVATE);

        // The height is the stored keyboard height, or 250dp if none was saved, minus 50dp, then
        // halved. For example, at density 2 with nothing saved: 500 - 100 = 400 px, so each cell
        // is 200 px high.
        int softInputHeight = sp.getInt("soft_input_height", DisplayUtil.dp2px(getContext(), 250));

        softInputHeight -= DisplayUtil.dp2px(getContext(), 50);

        ViewGroup.LayoutParams layoutParams = rl_item.getLayoutParams();

        layoutParams.height = softInputHeight / 2;

        text_face_name.setText(object.getFileName());

        // Frame 0 is drawn as a still bitmap, so the grid does not animate.
        iv_face.setImageBitmap(object.getGifDrawable().seekToFrameAndGet(0));
    }
}
