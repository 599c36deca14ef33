/*
 * Binds the billing screen's layout views into the BillingActivity fields and routes clicks on
 * five of them to its onViewClicked method. bind looks up each view by id, casts it to the field's
 * type and assigns it, attaching a debouncing click listener where a click handler exists. unbind
 * nulls the same fields so the activity no longer holds its views. bind must run before any field
 * is read, which BillingActivity ensures by calling ButterKnife.bind right after setContentView.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;

/**
 * Generic over T so the binder also serves subclasses of BillingActivity, whose package-visible
 * fields it writes directly.
 */
public class BillingActivity$$ViewBinder<T extends com.example.administrator.freighttransport.activity.BillingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail, naming the field in the description string, rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; each cast reads it right after it is
    // assigned.
    view = finder.findRequiredView(source, R.id.tb_billing, "field 'tbBilling'");
    target.tbBilling = finder.castView(view, R.id.tb_billing, "field 'tbBilling'");
    view = finder.findRequiredView(source, R.id.iv_billing_zhuang, "field 'ivBillingZhuang'");
    target.ivBillingZhuang = finder.castView(view, R.id.iv_billing_zhuang, "field 'ivBillingZhuang'");
    view = finder.findRequiredView(source, R.id.tv_billing_start, "field 'tvBillingStart'");
    target.tvBillingStart = finder.castView(view, R.id.tv_billing_start, "field 'tvBillingStart'");
    // For views with a click handler, the description names both the field and the method, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.rl_billing_start, "field 'rlBillingStart' and method 'onViewClicked'");
    target.rlBillingStart = finder.castView(view, R.id.rl_billing_start, "field 'rlBillingStart'");
    // The listener is attached to the looked-up view, before view is reassigned to the next
    // lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five clickable views share one handler, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_billing_xie, "field 'ivBillingXie'");
    target.ivBillingXie = finder.castView(view, R.id.iv_billing_xie, "field 'ivBillingXie'");
    view = finder.findRequiredView(source, R.id.tv_billing_xie, "field 'tvBillingXie'");
    target.tvBillingXie = finder.castView(view, R.id.tv_billing_xie, "field 'tvBillingXie'");
    view = finder.findRequiredView(source, R.id.rl_billing_xie, "field 'rlBillingXie' and method 'onViewClicked'");
    target.rlBillingXie = finder.castView(view, R.id.rl_billing_xie, "field 'rlBillingXie'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_billing_time, "field 'tvBillingTime'");
    target.tvBillingTime = finder.castView(view, R.id.tv_billing_time, "field 'tvBillingTime'");
    view = finder.findRequiredView(source, R.id.rl_billing_time, "field 'rlBillingTime' and method 'onViewClicked'");
    target.rlBillingTime = finder.castView(view, R.id.rl_billing_time, "field 'rlBillingTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_billing_mobile, "field 'etBillingMobile'");
    target.etBillingMobile = finder.castView(view, R.id.et_billing_mobile, "field 'etBillingMobile'");
    view = finder.findRequiredView(source, R.id.rl_billing_mobile, "field 'rlBillingMobile'");
    target.rlBillingMobile = finder.castView(view, R.id.rl_billing_mobile, "field 'rlBillingMobile'");
    view = finder.findRequiredView(source, R.id.et_billing_name, "field 'etBillingName'");
    target.etBillingName = finder.castView(view, R.id.et_billing_name, "field 'etBillingName'");
    view = finder.findRequiredView(source, R.id.rl_billing_name, "field 'rlBillingName'");
    target.rlBillingName = finder.castView(view, R.id.rl_billing_name, "field 'rlBillingName'");
    view = finder.findRequiredView(source, R.id.et_billing_zhong, "field 'etBillingZhong'");
    target.etBillingZhong = finder.castView(view, R.id.et_billing_zhong, "field 'etBillingZhong'");
    view = finder.findRequiredView(source, R.id.et_billing_tiji, "field 'etBillingTiji'");
    target.etBillingTiji = finder.castView(view, R.id.et_billing_tiji, "field 'etBillingTiji'");
    view = finder.findRequiredView(source, R.id.ll_billing_zhong, "field 'llBillingZhong'");
    target.llBillingZhong = finder.castView(view, R.id.ll_billing_zhong, "field 'llBillingZhong'");
    view = finder.findRequiredView(source, R.id.rv_billing_image, "field 'rvBillingImage'");
    target.rvBillingImage = finder.castView(view, R.id.rv_billing_image, "field 'rvBillingImage'");
    view = finder.findRequiredView(source, R.id.et_billing_beizhu, "field 'etBillingBeizhu'");
    target.etBillingBeizhu = finder.castView(view, R.id.et_billing_beizhu, "field 'etBillingBeizhu'");
    // The submit view gets the same debouncing listener as the others; the activity adds its own
    // click guard inside the handler.
    view = finder.findRequiredView(source, R.id.tv_billing_fadan, "field 'tvBillingFadan' and method 'onViewClicked'");
    target.tvBillingFadan = finder.castView(view, R.id.tv_billing_fadan, "field 'tvBillingFadan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_billing_price, "field 'etBillingPrice'");
    target.etBillingPrice = finder.castView(view, R.id.et_billing_price, "field 'etBillingPrice'");
    view = finder.findRequiredView(source, R.id.rl_billing_price, "field 'rlBillingPrice'");
    target.rlBillingPrice = finder.castView(view, R.id.rl_billing_price, "field 'rlBillingPrice'");
    // This click binding is followed by a second listener that the activity's onCreate sets on
    // tvPayType; setOnClickListener keeps only the last one, so the pay-type dialog handler is the
    // one that runs.
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = finder.castView(view, R.id.tv_paytype, "field 'tvPayType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Nulling each reference lets the views be released together with the destroyed layout while
    // the activity object lives on.
    target.tbBilling = null;
    target.ivBillingZhuang = null;
    target.tvBillingStart = null;
    target.rlBillingStart = null;
    target.ivBillingXie = null;
    target.tvBillingXie = null;
    target.rlBillingXie = null;
    target.tvBillingTime = null;
    target.rlBillingTime = null;
    target.etBillingMobile = null;
    target.rlBillingMobile = null;
    target.etBillingName = null;
    target.rlBillingName = null;
    target.etBillingZhong = null;
    target.etBillingTiji = null;
    target.llBillingZhong = null;
    target.rvBillingImage = null;
    target.etBillingBeizhu = null;
    target.tvBillingFadan = null;
    target.etBillingPrice = null;
    target.rlBillingPrice = null;
    target.tvPayType = null;
  }
}
