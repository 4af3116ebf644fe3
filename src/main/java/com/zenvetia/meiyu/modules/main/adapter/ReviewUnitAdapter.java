/*
 * Shows one review tile per entry of the unit array at a fixed height, with an accuracy bar drawn
 * from a separately set list of ReviewAccuracyBean. A record for unit n feeds the tile at position
 * n-1. Tiles after the first show iv_review_cant and no score unless AppContext reports bound. A
 * touch shrinks the tile while it is held, and the release passes the position to the listener set
 * through setClickListener.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.StrokeTextView;
import com.zenvetia.meiyu.modules.main.beans.ReviewAccuracyBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class ReviewUnitAdapter extends RecyclerView.Adapter<ReviewUnitAdapter.MyHolder> {
	/**
	 * Its length sets the item count, and each entry becomes a tile label.
	 */
	public String[] unit = null;
	private int itemHeight;
	private OnUnitItemClickListener mOnItemClickListener;

	/**
	 * Stays null until setList is called, which is why binding checks it before scanning.
	 */
	private List<ReviewAccuracyBean> list;

	public ReviewUnitAdapter(String[] unit, int itemHeight) {
		this.unit = unit;
		this.itemHeight = itemHeight;
	}

	public void setList(List<ReviewAccuracyBean> list) {
		this.list = list;
		// The whole list is refreshed because any tile may gain or lose a record.
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_unit, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
		// The height is written into the existing layout params on each bind, so every tile takes
		// the height given at construction.
		holder.fl_item.getLayoutParams().height = itemHeight;
		holder.unitText.setText("第" + unit[position] + "单元");

		// Resets to the "no record" state first because recycled holders may still show the
		// previous tile's bar.
		holder.pb_item_review_unit.setVisibility(View.GONE);
		holder.tv_item_review_unit_percent.setText("暂无记录");
		holder.pb_item_review_unit.setProgress(0);
		if (list != null && list.size() > 0) {
			// Scans every record, so when several records share a unit the last match wins. For
			// example, position 0 only takes records with unit 1.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).unit == (position + 1)) {
					if (StringUtils.isEmpty(list.get(i).avg_accuracy)) {
						holder.pb_item_review_unit.setVisibility(View.GONE);
						holder.tv_item_review_unit_percent.setText("暂无记录");
						holder.pb_item_review_unit.setProgress(0);
					} else {
						holder.pb_item_review_unit.setVisibility(View.VISIBLE);
						holder.tv_item_review_unit_percent.setText(list.get(i).avg_accuracy + "%");
						// An accuracy of "85" shows "85%" as text and sets the bar's progress to
						// 85.
						holder.pb_item_review_unit.setProgress(StringUtils.parseInt(list.get(i).avg_accuracy));
					}
				}
			}

		}

		// The first tile is always open. Later tiles are hidden behind iv_review_cant with their
		// score cleared unless the bound check passes.
		if (position > 0) {
			if (AppContext.isBounded()) {
				holder.iv_review_cant.setVisibility(View.GONE);
			} else {
				holder.iv_review_cant.setVisibility(View.VISIBLE);
				holder.pb_item_review_unit.setVisibility(View.GONE);
				holder.tv_item_review_unit_percent.setText("暂无记录");
				holder.pb_item_review_unit.setProgress(0);
			}
		} else {
			holder.iv_review_cant.setVisibility(View.GONE);
		}

		// The handler returns true and so consumes every event, which means the click fires only
		// on ACTION_UP. ACTION_CANCEL only restores the scale. setClickListener must have been
		// called before any tile is released.
		holder.fl_item.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						holder.fl_item.setScaleX(0.95f);
						holder.fl_item.setScaleY(0.95f);
						break;
					case MotionEvent.ACTION_CANCEL:
						holder.fl_item.setScaleX(1.0f);
						holder.fl_item.setScaleY(1.0f);
						break;
					case MotionEvent.ACTION_UP:
						holder.fl_item.setScaleX(1f);
						holder.fl_item.setScaleY(1f);
						// Reports the position captured at bind time.
						mOnItemClickListener.setOnItemClickListener(position);

						break;
				}
				return true;
			}
		});
	}


	@Override
	public int getItemCount() {
		return unit.length;
	}

	/**
	 * Looks up the tile's views once so that each bind can reuse them.
	 */
	public class MyHolder extends RecyclerView.ViewHolder {
		public StrokeTextView unitText;
		public ImageView unitImage;
		public RelativeLayout fl_item;
		public ProgressBar pb_item_review_unit;
		public TextView tv_item_review_unit_percent;
		public ImageView iv_review_cant;

		public MyHolder(View itemView) {
			super(itemView);
			unitText = (StrokeTextView) itemView.findViewById(R.id.tv_item_review_unit);
			unitImage = (ImageView) itemView.findViewById(R.id.img_item_review_unit);
			fl_item = (RelativeLayout) itemView.findViewById(R.id.fl_item);
			pb_item_review_unit = (ProgressBar) itemView.findViewById(R.id.pb_item_review_unit);
			tv_item_review_unit_percent = (TextView) itemView.findViewById(R.id.tv_item_review_unit_percent);
			iv_review_cant = (ImageView) itemView.findViewById(R.id.iv_review_cant);
		}
	}


	/**
	 * Receives the adapter position of a released tile.
	 */
	public interface OnUnitItemClickListener {
		void setOnItemClickListener(int position);
	}

	public void setClickListener(OnUnitItemClickListener listener) {
		mOnItemClickListener = listener;
	}


}
