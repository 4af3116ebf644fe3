/*
 * Shows a full-screen popup where the user drags red lines over an image fetched from a URL. The
 * constructor inflates the layout and loads the image with Glide. It also sets up the
 * ClickLineView: dragging enabled, bounds of canvasW by canvasH, and the line list the caller
 * passed in. The user can move lines, restore them through the reback row, or close the popup.
 * Every dismissal posts a PaintDragLineEvent on the bus with the current index, the lines and the
 * canvas size, so call setIndex before the popup can be dismissed.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ClickLineView;
import com.zenvetia.meiyu.common.views.RedLine;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PaintDragLineEvent;

import java.util.ArrayList;

public class PopupDragLine extends PopupWindow {
    Context mContext;
    TextView tv_reback;
    ImageView iv_close;
    LinearLayout ll_reback;

    ClickLineView click_line_view;
    /**
     * Canvas size in the caller's units: it caps how far lines can be dragged, sets the height of
     * both the image and the line view, and is returned unchanged in the dismiss event.
     */
    int canvasW;
    int canvasH;

    /**
     * The caller's list; the reback handler writes into these same RedLine objects.
     */
    ArrayList<RedLine> redLines;
    /**
     * Stays 0 until setIndex is called; it is read only when the dismiss event is built.
     */
    private int index;
    private LayoutInflater mInflater;
    private View mContentView;
    String url;
    ImageView image_drag_line;
    View view;
    ImageView image_p;

    public PopupDragLine(Context context, int canvasW, int canvasH, String url, ArrayList<RedLine> redLines) {
        super(context);
        this.mContext = context;
        this.redLines = redLines;
        this.canvasW = canvasW;
        this.canvasH = canvasH;
        this.url = url;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_drag_line, null);
        ll_reback = (LinearLayout) mContentView.findViewById(R.id.ll_reback);
        tv_reback = (TextView) mContentView.findViewById(R.id.tv_reback);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        click_line_view = (ClickLineView) mContentView.findViewById(R.id.click_line_view);
        image_drag_line = (ImageView) mContentView.findViewById(R.id.image_drag_line);
        view = mContentView.findViewById(R.id.view);
        image_p = (ImageView) mContentView.findViewById(R.id.image_p);
        setContentView(mContentView);
        // Loads asynchronously, so the line view may be shown before the image arrives. image_p
        // stays visible until the bitmap is set, and the image is given the canvas height so it
        // lines up with the line view.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                image_drag_line.getLayoutParams().height= canvasH;
                image_drag_line.setImageBitmap(bitmap);
                image_p.setVisibility(View.GONE);
            }
        });
        // Bounds and height must match the image so drag limits and drawn positions use the same
        // canvasW × canvasH space.
        click_line_view.setCanDrag(true);
        click_line_view.setMaxXP(canvasW);
        click_line_view.setMaxYP(canvasH);
        click_line_view.getLayoutParams().height= canvasH;

        click_line_view.setRedLines(redLines);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.transparent)));
        setTouchable(true);
        // Runs on every dismissal: backdrop tap, close icon, outside touch or back key. It posts
        // the line view's current lines, not the original list.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusProvider.getBusInstance().post(new PaintDragLineEvent(index, click_line_view.getRedLines(), canvasW, canvasH));
            }
        });
        initListener();
    }

    public void initView() {

    }

    private void initListener() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each line's saved old coordinates back into its start and stop points,
                // then hands the list to the view again so it redraws the restored positions.
                for (RedLine redLine : redLines) {
                    redLine.startX = redLine.oldstartX;
                    redLine.startY = redLine.oldstartY;
                    redLine.stopX = redLine.oldstopX;
                    redLine.stopY = redLine.oldstopY;
                }
                click_line_view.setRedLines(redLines);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Identifies which item the result belongs to; the dismiss event carries whatever value is set
     * at that moment.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The tap-to-close backdrop is shown only on API 24 and above and hidden on older
        // versions; the same check runs in both showAsDropDown overloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
