/*
 * Binds the views of SpecialActivity's layout into its annotated fields and wires the five photo
 * slots to its click handler. bind() looks each view up by id, casts it into the matching field,
 * and attaches debounced listeners to the image views that call target.onViewClicked. unbind()
 * reverses only the field assignments. SpecialActivity calls ButterKnife.bind(this) right after
 * setContentView, so every id used here must exist in that layout by then.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

/**
 * The bound type T is SpecialActivity or a subclass. The binder writes the target's
 * package-private fields directly, so it must stay in the activity's package.
 */
public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The statements run in a fixed order, and each lookup overwrites the shared local view before
   * the next cast. A lookup that fails stops the bind, and later fields are left unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source view tree. The quoted description
    // names the field in that error. castView then assigns the view to the field's declared type,
    // here TopBar.
    view = finder.findRequiredView(source, R.id.tb_huoche, "field 'tbHuoche'");
    target.tbHuoche = finder.castView(view, R.id.tb_huoche, "field 'tbHuoche'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = finder.findRequiredView(source, R.id.et_peioushenfen, "field 'etPeioushenfen'");
    target.etPeioushenfen = finder.castView(view, R.id.et_peioushenfen, "field 'etPeioushenfen'");
    view = finder.findRequiredView(source, R.id.et_phone_peiou, "field 'etPhonePeiou'");
    target.etPhonePeiou = finder.castView(view, R.id.et_phone_peiou, "field 'etPhonePeiou'");
    view = finder.findRequiredView(source, R.id.et_phone_qinyou1, "field 'etPhoneQinyou1'");
    target.etPhoneQinyou1 = finder.castView(view, R.id.et_phone_qinyou1, "field 'etPhoneQinyou1'");
    view = finder.findRequiredView(source, R.id.et_phone_qinyou2, "field 'etPhoneQinyou2'");
    target.etPhoneQinyou2 = finder.castView(view, R.id.et_phone_qinyou2, "field 'etPhoneQinyou2'");
    view = finder.findRequiredView(source, R.id.et_phone_pengyou1, "field 'etPhonePengyou1'");
    target.etPhonePengyou1 = finder.castView(view, R.id.et_phone_pengyou1, "field 'etPhonePengyou1'");
    view = finder.findRequiredView(source, R.id.et_phone_pengyou2, "field 'etPhonePengyou2'");
    target.etPhonePengyou2 = finder.castView(view, R.id.et_phone_pengyou2, "field 'etPhonePengyou2'");
    view = finder.findRequiredView(source, R.id.et_phone_pengyou3, "field 'etPhonePengyou3'");
    target.etPhonePengyou3 = finder.castView(view, R.id.et_phone_pengyou3, "field 'etPhonePengyou3'");
    view = finder.findRequiredView(source, R.id.et_type, "field 'etType'");
    target.etType = finder.castView(view, R.id.et_type, "field 'etType'");
    // The description names both the field and onViewClicked because this view backs the field and
    // the click binding from the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.iv_xingshi, "field 'ivXingshi' and method 'onViewClicked'");
    target.ivXingshi = finder.castView(view, R.id.iv_xingshi, "field 'ivXingshi'");
    // The DebouncingOnClickListener ignores a second tap that arrives before it re-enables, so a
    // double tap opens the picker once. The View passed in lets onViewClicked use its id to tell
    // the five slots apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jiashi, "field 'ivJiashi' and method 'onViewClicked'");
    target.ivJiashi = finder.castView(view, R.id.iv_jiashi, "field 'ivJiashi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shouchi, "field 'ivShouchi' and method 'onViewClicked'");
    target.ivShouchi = finder.castView(view, R.id.iv_shouchi, "field 'ivShouchi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_geren, "field 'ivGeren' and method 'onViewClicked'");
    target.ivGeren = finder.castView(view, R.id.iv_geren, "field 'ivGeren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cheshen, "field 'ivCheshen' and method 'onViewClicked'");
    target.ivCheshen = finder.castView(view, R.id.iv_cheshen, "field 'ivCheshen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all sixteen bound fields so the activity no longer refers to the views. The click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tbHuoche = null;
    target.etName = null;
    target.etShenfen = null;
    target.etPeioushenfen = null;
    target.etPhonePeiou = null;
    target.etPhoneQinyou1 = null;
    target.etPhoneQinyou2 = null;
    target.etPhonePengyou1 = null;
    target.etPhonePengyou2 = null;
    target.etPhonePengyou3 = null;
    target.etType = null;
    target.ivXingshi = null;
    target.ivJiashi = null;
    target.ivShouchi = null;
    target.ivGeren = null;
    target.ivCheshen = null;
  }
}
