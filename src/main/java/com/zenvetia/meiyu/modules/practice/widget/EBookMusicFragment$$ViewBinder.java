/*
 * Binds the eight view fields of an EBookMusicFragment to views found by resource id in the given
 * source, and clears them again in unbind. bind must run before the fragment touches these fields.
 * Each lookup is required, so a layout missing any of the ids fails inside the finder instead of
 * leaving a null field. The description string passed with each id names the field in that failure
 * message.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.HorizontalListView;
import com.zenvetia.meiyu.common.webview.MyWebView;

public class EBookMusicFragment$$ViewBinder<T extends EBookMusicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView finds the view under the id, and castView converts it to the field's
        // declared type, so a view of a different class fails here.
        view = finder.findRequiredView(source, R.id.tv_e_book_unit, "field 'tv_e_book_unit'");
        target.tv_e_book_unit = finder.castView(view, R.id.tv_e_book_unit, "field 'tv_e_book_unit'");
        view = finder.findRequiredView(source, R.id.tv_e_book_analysis_title, "field 'tv_e_book_analysis_title'");
        target.tv_e_book_analysis_title = finder.castView(view, R.id.tv_e_book_analysis_title, "field 'tv_e_book_analysis_title'");
        view = finder.findRequiredView(source, R.id.tv_e_book_analysis, "field 'tv_e_book_analysis'");
        target.tv_e_book_analysis = finder.castView(view, R.id.tv_e_book_analysis, "field 'tv_e_book_analysis'");
        view = finder.findRequiredView(source, R.id.tv_e_book_xiangguan, "field 'tv_e_book_xiangguan'");
        target.tv_e_book_xiangguan = finder.castView(view, R.id.tv_e_book_xiangguan, "field 'tv_e_book_xiangguan'");
        view = finder.findRequiredView(source, R.id.ll_hlv_music, "field 'll_hlv_music'");
        target.ll_hlv_music = finder.castView(view, R.id.ll_hlv_music, "field 'll_hlv_music'");
        view = finder.findRequiredView(source, R.id.hlv_music, "field 'hlv_music'");
        target.hlv_music = finder.castView(view, R.id.hlv_music, "field 'hlv_music'");
        // The field name differs from the id here, so the message names mFrameLayout rather than
        // fl_music.
        view = finder.findRequiredView(source, R.id.fl_music, "field 'mFrameLayout'");
        target.mFrameLayout = finder.castView(view, R.id.fl_music, "field 'mFrameLayout'");
        view = finder.findRequiredView(source, R.id.webview_test_wx, "field 'myWebViewWx'");
        target.myWebViewWx = finder.castView(view, R.id.webview_test_wx, "field 'myWebViewWx'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field bound above to null drops the fragment's references to the old view
        // tree. When a field is added to or removed from bind, change this list to match.
        target.tv_e_book_unit = null;
        target.tv_e_book_analysis_title = null;
        target.tv_e_book_analysis = null;
        target.tv_e_book_xiangguan = null;
        target.ll_hlv_music = null;
        target.hlv_music = null;
        target.mFrameLayout = null;
        target.myWebViewWx = null;
    }
}
