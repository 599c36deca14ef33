/*
 * Binds TaskDetailsActivity's view fields to the views of its layout, and later clears them. bind
 * looks up each id under source through finder, casts the found view to the field's type and
 * stores it on target. The two address rows also get debounced click listeners that forward to
 * target.onViewClicked, which tells them apart by view id. unbind sets every field that bind
 * assigned back to null, so the activity no longer references its views after unbinding.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskDetailsActivity$$ViewBinder<T extends TaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in; ButterKnife.bind(this) in onCreate passes the
   * activity itself. bind must run after setContentView, or the required lookups have nothing to
   * find.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view only needs to live long enough to be
    // cast and stored.
    View view;
    // findRequiredView fails, rather than returning null, when the id is not in the layout. The
    // quoted text names the field in that failure's message.
    view = finder.findRequiredView(source, R.id.tb_task_details, "field 'tbTaskDetails'");
    target.tbTaskDetails = finder.castView(view, R.id.tb_task_details, "field 'tbTaskDetails'");
    view = finder.findRequiredView(source, R.id.iv_from, "field 'ivFrom'");
    target.ivFrom = finder.castView(view, R.id.iv_from, "field 'ivFrom'");
    // The description names both the field and onViewClicked, because a missing view here breaks
    // the field binding and the click handler together.
    view = finder.findRequiredView(source, R.id.rl_task_details_from, "field 'rlTaskDetailsFrom' and method 'onViewClicked'");
    target.rlTaskDetailsFrom = finder.castView(view, R.id.rl_task_details_from, "field 'rlTaskDetailsFrom'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap therefore opens the map app only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id to choose the start or the end
        // coordinates.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xie, "field 'ivXie'");
    target.ivXie = finder.castView(view, R.id.iv_xie, "field 'ivXie'");
    view = finder.findRequiredView(source, R.id.rl_task_details_xie, "field 'rlTaskDetailsXie' and method 'onViewClicked'");
    target.rlTaskDetailsXie = finder.castView(view, R.id.rl_task_details_xie, "field 'rlTaskDetailsXie'");
    // Same handler as the 'from' row; only the view id that onViewClicked sees differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_details_juli, "field 'tvTaskDetailsJuli'");
    target.tvTaskDetailsJuli = finder.castView(view, R.id.tv_task_details_juli, "field 'tvTaskDetailsJuli'");
    view = finder.findRequiredView(source, R.id.tv_task_details_express, "field 'tvTaskDetailsExpress'");
    target.tvTaskDetailsExpress = finder.castView(view, R.id.tv_task_details_express, "field 'tvTaskDetailsExpress'");
    view = finder.findRequiredView(source, R.id.tv_task_time, "field 'tvTaskTime'");
    target.tvTaskTime = finder.castView(view, R.id.tv_task_time, "field 'tvTaskTime'");
    view = finder.findRequiredView(source, R.id.tv_task_describe, "field 'tvTaskDescribe'");
    target.tvTaskDescribe = finder.castView(view, R.id.tv_task_describe, "field 'tvTaskDescribe'");
    view = finder.findRequiredView(source, R.id.tv_task_parameter, "field 'tvTaskParameter'");
    target.tvTaskParameter = finder.castView(view, R.id.tv_task_parameter, "field 'tvTaskParameter'");
    view = finder.findRequiredView(source, R.id.tv_task_remarks, "field 'tvTaskRemarks'");
    target.tvTaskRemarks = finder.castView(view, R.id.tv_task_remarks, "field 'tvTaskRemarks'");
    view = finder.findRequiredView(source, R.id.rv_task_details_image, "field 'rvTaskDetailsImage'");
    target.rvTaskDetailsImage = finder.castView(view, R.id.rv_task_details_image, "field 'rvTaskDetailsImage'");
    view = finder.findRequiredView(source, R.id.civ_task_details, "field 'civTaskDetails'");
    target.civTaskDetails = finder.castView(view, R.id.civ_task_details, "field 'civTaskDetails'");
    view = finder.findRequiredView(source, R.id.tv_task_details_name, "field 'tvTaskDetailsName'");
    target.tvTaskDetailsName = finder.castView(view, R.id.tv_task_details_name, "field 'tvTaskDetailsName'");
    view = finder.findRequiredView(source, R.id.rb_pingjia, "field 'rbPingjia'");
    target.rbPingjia = finder.castView(view, R.id.rb_pingjia, "field 'rbPingjia'");
    view = finder.findRequiredView(source, R.id.tv_task_details_fadan, "field 'tvTaskDetailsFadan'");
    target.tvTaskDetailsFadan = finder.castView(view, R.id.tv_task_details_fadan, "field 'tvTaskDetailsFadan'");
    view = finder.findRequiredView(source, R.id.tv_task_details_jiedan, "field 'tvTaskDetailsJiedan'");
    target.tvTaskDetailsJiedan = finder.castView(view, R.id.tv_task_details_jiedan, "field 'tvTaskDetailsJiedan'");
    view = finder.findRequiredView(source, R.id.tv_task_details_weiyue, "field 'tvTaskDetailsWeiyue'");
    target.tvTaskDetailsWeiyue = finder.castView(view, R.id.tv_task_details_weiyue, "field 'tvTaskDetailsWeiyue'");
    // The quote button is bound without a listener here; TaskDetailsActivity attaches its click
    // logic itself in onCreate.
    view = finder.findRequiredView(source, R.id.tv_task_details_baojia, "field 'tvTaskDetailsBaojia'");
    target.tvTaskDetailsBaojia = finder.castView(view, R.id.tv_task_details_baojia, "field 'tvTaskDetailsBaojia'");
    view = finder.findRequiredView(source, R.id.tv_task_details_from, "field 'tvTaskDetailsFrom'");
    target.tvTaskDetailsFrom = finder.castView(view, R.id.tv_task_details_from, "field 'tvTaskDetailsFrom'");
    view = finder.findRequiredView(source, R.id.tv_task_details_to, "field 'tvTaskDetailsTo'");
    target.tvTaskDetailsTo = finder.castView(view, R.id.tv_task_details_to, "field 'tvTaskDetailsTo'");
    // These generic ids are bound like any other; a rename in the layout must be matched here and
    // in the activity's @Bind annotations.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.tv_task_baochou, "field 'tvTaskBaochou'");
    target.tvTaskBaochou = finder.castView(view, R.id.tv_task_baochou, "field 'tvTaskBaochou'");
    view = finder.findRequiredView(source, R.id.rl_baochou, "field 'rlBaochou'");
    target.rlBaochou = finder.castView(view, R.id.rl_baochou, "field 'rlBaochou'");
    view = finder.findRequiredView(source, R.id.iv_take_details_from, "field 'ivTakeDetailsFrom'");
    target.ivTakeDetailsFrom = finder.castView(view, R.id.iv_take_details_from, "field 'ivTakeDetailsFrom'");
    view = finder.findRequiredView(source, R.id.iv_task_details_xie, "field 'ivTaskDetailsXie'");
    target.ivTaskDetailsXie = finder.castView(view, R.id.iv_task_details_xie, "field 'ivTaskDetailsXie'");
    view = finder.findRequiredView(source, R.id.rl_task_time, "field 'rlTaskTime'");
    target.rlTaskTime = finder.castView(view, R.id.rl_task_time, "field 'rlTaskTime'");
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType'");
    target.rlPayType = finder.castView(view, R.id.rl_pay_type, "field 'rlPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
  }

  /**
   * Only the field references are cleared; the click listeners that bind set stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tbTaskDetails = null;
    target.ivFrom = null;
    target.rlTaskDetailsFrom = null;
    target.ivXie = null;
    target.rlTaskDetailsXie = null;
    target.tvTaskDetailsJuli = null;
    target.tvTaskDetailsExpress = null;
    target.tvTaskTime = null;
    target.tvTaskDescribe = null;
    target.tvTaskParameter = null;
    target.tvTaskRemarks = null;
    target.rvTaskDetailsImage = null;
    target.civTaskDetails = null;
    target.tvTaskDetailsName = null;
    target.rbPingjia = null;
    target.tvTaskDetailsFadan = null;
    target.tvTaskDetailsJiedan = null;
    target.tvTaskDetailsWeiyue = null;
    target.tvTaskDetailsBaojia = null;
    target.tvTaskDetailsFrom = null;
    target.tvTaskDetailsTo = null;
    target.imageView = null;
    target.textView = null;
    target.imageView3 = null;
    target.tvTaskBaochou = null;
    target.rlBaochou = null;
    target.ivTakeDetailsFrom = null;
    target.ivTaskDetailsXie = null;
    target.rlTaskTime = null;
    target.rlPayType = null;
    target.tvPayType = null;
  }
}
