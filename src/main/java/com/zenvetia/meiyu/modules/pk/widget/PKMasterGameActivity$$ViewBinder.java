/*
 * Looks up each view the game screen needs by resource ID in the given source and assigns it, cast
 * to the field's declared type, to the matching field of the activity; unbind later clears the
 * same fields. Both methods cover the same sixteen fields, so a field added to one must be added
 * to the other. bind has to run before any code touches these fields.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.PKAttackProgressLayout;
import com.zenvetia.meiyu.common.views.PKAttackRightProgressLayout;

public class PKMasterGameActivity$$ViewBinder<T extends PKMasterGameActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails when an ID is missing from the source instead of leaving the field
	 * null, and the description string names the field in that failure. castView converts to the
	 * field's type, so the view type in the layout must match the field's type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each value is used only by the cast on the
		// following line.
		View view;
		view = finder.findRequiredView(source, R.id.fl_pk_master_layout, "field 'fl_pk_master_layout'");
		target.fl_pk_master_layout = finder.castView(view, R.id.fl_pk_master_layout, "field 'fl_pk_master_layout'");
		view = finder.findRequiredView(source, R.id.img_pk_master_cutout, "field 'img_pk_master_cutout'");
		target.img_pk_master_cutout = finder.castView(view, R.id.img_pk_master_cutout, "field 'img_pk_master_cutout'");
		view = finder.findRequiredView(source, R.id.im_pk_master_attack_note, "field 'im_pk_master_attack_note'");
		target.im_pk_master_attack_note = finder.castView(view, R.id.im_pk_master_attack_note, "field 'im_pk_master_attack_note'");
		view = finder.findRequiredView(source, R.id.im_pk_game_left_person, "field 'im_pk_game_left_person'");
		target.im_pk_game_left_person = finder.castView(view, R.id.im_pk_game_left_person, "field 'im_pk_game_left_person'");
		view = finder.findRequiredView(source, R.id.im_pk_game_left_attack, "field 'im_pk_game_left_attack'");
		target.im_pk_game_left_attack = finder.castView(view, R.id.im_pk_game_left_attack, "field 'im_pk_game_left_attack'");
		view = finder.findRequiredView(source, R.id.im_pk_game_right_person, "field 'im_pk_game_right_person'");
		target.im_pk_game_right_person = finder.castView(view, R.id.im_pk_game_right_person, "field 'im_pk_game_right_person'");
		view = finder.findRequiredView(source, R.id.im_pk_game_right_attack, "field 'im_pk_game_right_attack'");
		target.im_pk_game_right_attack = finder.castView(view, R.id.im_pk_game_right_attack, "field 'im_pk_game_right_attack'");
		view = finder.findRequiredView(source, R.id.lin_pk_master_answer_state, "field 'lin_pk_master_answer_state'");
		target.lin_pk_master_answer_state = finder.castView(view, R.id.lin_pk_master_answer_state, "field 'lin_pk_master_answer_state'");
		// Both progress fields use custom layout classes, so these casts succeed only if the
		// layout declares exactly those view classes for the two IDs.
		view = finder.findRequiredView(source, R.id.pg_pk_master_mine, "field 'pg_pk_master_mine'");
		target.pg_pk_master_mine = finder.castView(view, R.id.pg_pk_master_mine, "field 'pg_pk_master_mine'");
		view = finder.findRequiredView(source, R.id.pg_pk_master_rival, "field 'pg_pk_master_rival'");
		target.pg_pk_master_rival = finder.castView(view, R.id.pg_pk_master_rival, "field 'pg_pk_master_rival'");
		view = finder.findRequiredView(source, R.id.tv_pk_master_left_attacknum, "field 'tv_pk_master_left_attacknum'");
		target.tv_pk_master_left_attacknum = finder.castView(view, R.id.tv_pk_master_left_attacknum, "field 'tv_pk_master_left_attacknum'");
		view = finder.findRequiredView(source, R.id.tv_pk_master_right_attacknum, "field 'tv_pk_master_right_attacknum'");
		target.tv_pk_master_right_attacknum = finder.castView(view, R.id.tv_pk_master_right_attacknum, "field 'tv_pk_master_right_attacknum'");
		view = finder.findRequiredView(source, R.id.im_pk_game_prepare, "field 'im_pk_game_prepare'");
		target.im_pk_game_prepare = finder.castView(view, R.id.im_pk_game_prepare, "field 'im_pk_game_prepare'");
		view = finder.findRequiredView(source, R.id.tv_pkmaster_game_minename, "field 'tv_pkmaster_game_minename'");
		target.tv_pkmaster_game_minename = finder.castView(view, R.id.tv_pkmaster_game_minename, "field 'tv_pkmaster_game_minename'");
		view = finder.findRequiredView(source, R.id.tv_pkmaster_game_othername, "field 'tv_pkmaster_game_othername'");
		target.tv_pkmaster_game_othername = finder.castView(view, R.id.tv_pkmaster_game_othername, "field 'tv_pkmaster_game_othername'");
		view = finder.findRequiredView(source, R.id.im_pk_game_cut_time, "field 'im_pk_game_cut_time'");
		target.im_pk_game_cut_time = finder.castView(view, R.id.im_pk_game_cut_time, "field 'im_pk_game_cut_time'");
	}

	/**
	 * Nulls every bound field so the activity stops holding its views after unbinding. Code that
	 * touches these fields after this point will find null.
	 */
	@Override
	public void unbind(T target) {
		target.fl_pk_master_layout = null;
		target.img_pk_master_cutout = null;
		target.im_pk_master_attack_note = null;
		target.im_pk_game_left_person = null;
		target.im_pk_game_left_attack = null;
		target.im_pk_game_right_person = null;
		target.im_pk_game_right_attack = null;
		target.lin_pk_master_answer_state = null;
		target.pg_pk_master_mine = null;
		target.pg_pk_master_rival = null;
		target.tv_pk_master_left_attacknum = null;
		target.tv_pk_master_right_attacknum = null;
		target.im_pk_game_prepare = null;
		target.tv_pkmaster_game_minename = null;
		target.tv_pkmaster_game_othername = null;
		target.im_pk_game_cut_time = null;
	}
}
