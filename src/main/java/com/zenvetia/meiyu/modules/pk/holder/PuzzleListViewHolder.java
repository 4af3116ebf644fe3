/*
 * Binds one puzzle game card: a Glide thumbnail with loading and failure placeholders, name,
 * author, difficulty rating, subject label, and a closed overlay driven by the pass flag. Two
 * buttons report the bound bean and the row's adapter position to an OnButtonClickListener, one
 * for details and one for starting the game. Both click listeners are replaced on each bind, so a
 * recycled holder reports the bean it now shows.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.RatingView;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class PuzzleListViewHolder extends BaseViewHolder<PuzzleBean.PuzzleGameInfo> {
    ImageView puzzleImage, puzzleImageClosed;
    TextView draw_name, draw_auther, puzzle_rate, draw_cate, draw_detail, startGame;
    RatingView puzzleLevel;

    Context context;
    public OnButtonClickListener onButtonClickListener;

    public PuzzleListViewHolder(Context context, OnButtonClickListener onButtonClickListener, ViewGroup parent, int id) {
        super(parent, id);
        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
        puzzleImage = (ImageView) $(R.id.img_item_puzzle);
        puzzleImageClosed = (ImageView) $(R.id.img_item_puzzle_closed);
        draw_name = (TextView) $(R.id.tv_item_puzzle_name);
        draw_auther = (TextView) $(R.id.tv_item_puzzle_auther);
        puzzleLevel = (RatingView) $(R.id.rat_item_puzzle_level);
        puzzle_rate = (TextView) $(R.id.tv_item_puzzle_rate);
        draw_cate = (TextView) $(R.id.tv_item_puzzle_cate);
        draw_detail = (TextView) $(R.id.tv_item_puzzle_detail);
        startGame = (TextView) $(R.id.tv_item_puzzle_start);
    }

    @Override
    public void setData(final PuzzleBean.PuzzleGameInfo data) {
        super.setData(data);
        ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(),data.getThumb_img(),puzzleImage,
                R.mipmap.image_loading_new,R.mipmap.image_load_failure_new);
        draw_name.setText(data.getName());
        draw_auther.setText("作者: " + data.getAuthor() );
        puzzleLevel.setRating(data.getDifficult());

        // Only stype "2" shows the art subject label, and any other value shows music. A null
        // stype makes equals throw.
        if (data.getStype().equals("2")) {
            draw_cate.setText("科目: 美术");
        } else {
            draw_cate.setText("科目: 音乐");
        }

        // An is_pass value of "2" shows the closed overlay, and every other value hides it.
        // Because both branches set visibility, a recycled holder never keeps a stale overlay.
        if (data.getIs_pass().equals("2")) {
            puzzleImageClosed.setVisibility(View.VISIBLE);
        } else {
            puzzleImageClosed.setVisibility(View.GONE);
        }

        // data is final so the anonymous listener captures this bind's bean, while
        // getAdapterPosition is evaluated at tap time and may differ from the position at bind.
        draw_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onDetailItemClick(data, getAdapterPosition());
            }
        });

        startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onStartItemClick(data, getAdapterPosition());
            }
        });


    }

    /**
     * The click handlers read this field when tapped, so a listener set here after binding
     * receives later taps without a rebind.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onStartItemClick(PuzzleBean.PuzzleGameInfo data, int position);

        void onDetailItemClick(PuzzleBean.PuzzleGameInfo data, int position);
    }

}
