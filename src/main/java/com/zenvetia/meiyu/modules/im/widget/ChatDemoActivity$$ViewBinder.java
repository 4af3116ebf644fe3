/*
 * ButterKnife binder that wires ChatDemoActivity's layout into its fields. bind finds each
 * required view by id, casts it to the field's type and assigns it. It also attaches debounced
 * click listeners that all route to the activity's single click(View) method. unbind later clears
 * those fields and must follow a bind on the same target.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ChatEditText;

/**
 * T is bounded by ChatDemoActivity so bind can assign that activity's view fields directly, which
 * requires them to be visible within this package.
 */
public class ChatDemoActivity$$ViewBinder<T extends ChatDemoActivity> implements ButterKnife.ViewBinder<T> {
    public ChatDemoActivity$$ViewBinder() {
    }

    /**
     * target is final because the anonymous listeners below capture it. findRequiredView fails
     * with the quoted description when an id is absent, and castView does the same on a type
     * mismatch, so a layout missing any of these ids fails here rather than later.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.et_content = (ChatEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        target.btn_more = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.btn_more, "field 'btn_more'"), R.id.btn_more, "field 'btn_more'");
        target.recyclerView_chat = (EasyRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView_chat, "field 'recyclerView_chat'"), R.id.recyclerView_chat, "field 'recyclerView_chat'");
        target.toolbar_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.sv_more = (ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.sv_more, "field 'sv_more'"), R.id.sv_more, "field 'sv_more'");
        target.ib_inputmethod = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ib_inputmethod, "field 'ib_inputmethod'"), R.id.ib_inputmethod, "field 'ib_inputmethod'");
        target.image_to_friend_setting = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_to_friend_setting, "field 'image_to_friend_setting'"), R.id.image_to_friend_setting, "field 'image_to_friend_setting'");
        // This view is both a field and a click target, so it is kept in a local to cast once and
        // then receive the listener.
        View view = (View)finder.findRequiredView(source, R.id.rl_to_friend_setting, "field 'rl_to_friend_setting' and method 'click'");
        target.rl_to_friend_setting = (RelativeLayout)finder.castView(view, R.id.rl_to_friend_setting, "field 'rl_to_friend_setting'");
        // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
        // posted through, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ib_send = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'"), R.id.ib_send, "field 'ib_send'");
        target.viewpage_face = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpage_face, "field 'viewpage_face'"), R.id.viewpage_face, "field 'viewpage_face'");
        target.fl_face = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_face, "field 'fl_face'"), R.id.fl_face, "field 'fl_face'");
        target.ib_face = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ib_face, "field 'ib_face'"), R.id.ib_face, "field 'ib_face'");
        target.ll_input = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_input, "field 'll_input'"), R.id.ll_input, "field 'll_input'");
        // The field name differs from the id: mEmotionLayout holds the view with id rl_emotion.
        target.mEmotionLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_emotion, "field 'mEmotionLayout'"), R.id.rl_emotion, "field 'mEmotionLayout'");
        // The local is reused for the second clickable field, which also dispatches to click.
        view = (View)finder.findRequiredView(source, R.id.rl_selecet_pic, "field 'rl_selecet_pic' and method 'click'");
        target.rl_selecet_pic = (RelativeLayout)finder.castView(view, R.id.rl_selecet_pic, "field 'rl_selecet_pic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.recyclerView = (EasyRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.content_chat_demo = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.content_chat_demo, "field 'content_chat_demo'"), R.id.content_chat_demo, "field 'content_chat_demo'");
        // rl_camera is bound only for its click; it has no field, so unbind has nothing to clear
        // and its listener stays attached.
        View view2 = (View)finder.findRequiredView(source, R.id.rl_camera, "method 'click'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Nulls every field set in bind; the three click listeners remain on their views and still
     * reference target.
     */
    public void unbind(T target) {
        target.et_content = null;
        target.btn_more = null;
        target.recyclerView_chat = null;
        target.toolbar_title = null;
        target.sv_more = null;
        target.ib_inputmethod = null;
        target.image_to_friend_setting = null;
        target.rl_to_friend_setting = null;
        target.ib_send = null;
        target.viewpage_face = null;
        target.fl_face = null;
        target.ib_face = null;
        target.ll_input = null;
        target.mEmotionLayout = null;
        target.rl_selecet_pic = null;
        target.recyclerView = null;
        target.content_chat_demo = null;
    }
}
