/*
 * Connects an order-details activity's fields to the views in its inflated layout, then lets them
 * be released again. The ButterKnife runtime calls bind with a Finder and a source object; for
 * each field, the Finder looks up a view by resource id and casts it to the field's declared type.
 * unbind later sets every one of those fields back to null. The two methods must always cover the
 * same fields. Adding or removing a bound view means editing both lists, and the layout must
 * contain every listed id.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

/**
 * Typed as T extends OrderDeatilsActivity, so bind and unbind can also fill subclasses of that
 * activity. Each target field is written directly rather than through a setter, so each one must
 * be visible from this package and must have a type compatible with the view that carries its id.
 * The class keeps no state of its own, so one instance can bind any number of targets one after
 * another.
 */
public class OrderDeatilsActivity$$ViewBinder<T extends OrderDeatilsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills all 77 fields in a fixed order, using two Finder calls for each. findRequiredView
     * resolves the id against the source, which ButterKnife's Finder treats as an activity, view
     * or dialog depending on which Finder is passed. castView then narrows the result to the
     * field's type. Nothing is caught here. If any lookup or cast fails, the exception leaves bind
     * at that point, and the fields assigned before it stay set while all later ones stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. It holds only the uncast view between the
        // find and the cast of the same pair, so no value carries over from one field to the next.
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the
        // source. The quoted description is used only to build that failure's message, so a
        // missing tb_order is reported as field 'tbOrder'. Every field in this method is therefore
        // guaranteed non-null once bind returns normally.
        view = finder.findRequiredView(source, R.id.tb_order, "field 'tbOrder'");
        // castView casts to whatever type the tbOrder field declares, which is inferred from the
        // assignment. If the layout puts a different widget class under tb_order, the cast fails
        // and the same description string names the field in the error.
        target.tbOrder = finder.castView(view, R.id.tb_order, "field 'tbOrder'");
        view = finder.findRequiredView(source, R.id.iv_order_speed, "field 'ivOrderSpeed'");
        target.ivOrderSpeed = finder.castView(view, R.id.iv_order_speed, "field 'ivOrderSpeed'");
        view = finder.findRequiredView(source, R.id.ll_order_speed, "field 'llOrderSpeed'");
        target.llOrderSpeed = finder.castView(view, R.id.ll_order_speed, "field 'llOrderSpeed'");
        view = finder.findRequiredView(source, R.id.tv_order_start, "field 'tvOrderStart'");
        target.tvOrderStart = finder.castView(view, R.id.tv_order_start, "field 'tvOrderStart'");
        view = finder.findRequiredView(source, R.id.tv_order_xie, "field 'tvOrderXie'");
        target.tvOrderXie = finder.castView(view, R.id.tv_order_xie, "field 'tvOrderXie'");
        view = finder.findRequiredView(source, R.id.tv_order_mobile, "field 'tvOrderMobile'");
        target.tvOrderMobile = finder.castView(view, R.id.tv_order_mobile, "field 'tvOrderMobile'");
        view = finder.findRequiredView(source, R.id.tv_order_juli, "field 'tvOrderJuli'");
        target.tvOrderJuli = finder.castView(view, R.id.tv_order_juli, "field 'tvOrderJuli'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_order_describe, "field 'tvOrderDescribe'");
        target.tvOrderDescribe = finder.castView(view, R.id.tv_order_describe, "field 'tvOrderDescribe'");
        view = finder.findRequiredView(source, R.id.tv_order_parameter, "field 'tvOrderParameter'");
        target.tvOrderParameter = finder.castView(view, R.id.tv_order_parameter, "field 'tvOrderParameter'");
        view = finder.findRequiredView(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'");
        target.tvOrderRemarks = finder.castView(view, R.id.tv_order_remarks, "field 'tvOrderRemarks'");
        // Both rv_order here and rv_order_baojia on the next pair are required, so the layout must
        // contain both even when the screen shows only one of them.
        view = finder.findRequiredView(source, R.id.rv_order, "field 'rvOrder'");
        target.rvOrder = finder.castView(view, R.id.rv_order, "field 'rvOrder'");
        view = finder.findRequiredView(source, R.id.rv_order_baojia, "field 'rvOrderBaojia'");
        target.rvOrderBaojia = finder.castView(view, R.id.rv_order_baojia, "field 'rvOrderBaojia'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
        // paidan, quhuo, songda and wancheng are bound by their bare names. The ids on the
        // following lines that end in 1 are separate views with separate fields, not aliases of
        // these.
        view = finder.findRequiredView(source, R.id.paidan, "field 'paidan'");
        target.paidan = finder.castView(view, R.id.paidan, "field 'paidan'");
        view = finder.findRequiredView(source, R.id.quhuo, "field 'quhuo'");
        target.quhuo = finder.castView(view, R.id.quhuo, "field 'quhuo'");
        view = finder.findRequiredView(source, R.id.songda, "field 'songda'");
        target.songda = finder.castView(view, R.id.songda, "field 'songda'");
        view = finder.findRequiredView(source, R.id.wancheng, "field 'wancheng'");
        target.wancheng = finder.castView(view, R.id.wancheng, "field 'wancheng'");
        view = finder.findRequiredView(source, R.id.civ_order_details, "field 'civOrderDetails'");
        target.civOrderDetails = finder.castView(view, R.id.civ_order_details, "field 'civOrderDetails'");
        view = finder.findRequiredView(source, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
        target.tvOrderDetailsName = finder.castView(view, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
        view = finder.findRequiredView(source, R.id.rb_pingjia, "field 'rbPingjia'");
        target.rbPingjia = finder.castView(view, R.id.rb_pingjia, "field 'rbPingjia'");
        view = finder.findRequiredView(source, R.id.tv_order_details_fadan, "field 'tvOrderDetailsFadan'");
        target.tvOrderDetailsFadan = finder.castView(view, R.id.tv_order_details_fadan, "field 'tvOrderDetailsFadan'");
        view = finder.findRequiredView(source, R.id.tv_order_details_jiedan, "field 'tvOrderDetailsJiedan'");
        target.tvOrderDetailsJiedan = finder.castView(view, R.id.tv_order_details_jiedan, "field 'tvOrderDetailsJiedan'");
        view = finder.findRequiredView(source, R.id.tv_order_details_weiyue, "field 'tvOrderDetailsWeiyue'");
        target.tvOrderDetailsWeiyue = finder.castView(view, R.id.tv_order_details_weiyue, "field 'tvOrderDetailsWeiyue'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_jie_time, "field 'tvOrderJieTime'");
        target.tvOrderJieTime = finder.castView(view, R.id.tv_order_jie_time, "field 'tvOrderJieTime'");
        view = finder.findRequiredView(source, R.id.tv_order_location, "field 'tvOrderLocation'");
        target.tvOrderLocation = finder.castView(view, R.id.tv_order_location, "field 'tvOrderLocation'");
        view = finder.findRequiredView(source, R.id.rl_order_location, "field 'rlOrderLocation'");
        target.rlOrderLocation = finder.castView(view, R.id.rl_order_location, "field 'rlOrderLocation'");
        view = finder.findRequiredView(source, R.id.iv_quhuo, "field 'ivQuhuo'");
        target.ivQuhuo = finder.castView(view, R.id.iv_quhuo, "field 'ivQuhuo'");
        // The id here is iv_songda1, but it is stored in the field ivSongda. The id iv_songda11
        // further down goes to ivSongda11. Renaming either id or field means keeping this exact
        // pairing, or the wrong view lands in each field.
        view = finder.findRequiredView(source, R.id.iv_songda1, "field 'ivSongda'");
        target.ivSongda = finder.castView(view, R.id.iv_songda1, "field 'ivSongda'");
        view = finder.findRequiredView(source, R.id.iv_wancheng, "field 'ivWancheng'");
        target.ivWancheng = finder.castView(view, R.id.iv_wancheng, "field 'ivWancheng'");
        view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'");
        target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
        view = finder.findRequiredView(source, R.id.rl_Waybill, "field 'rlWaybill'");
        target.rlWaybill = finder.castView(view, R.id.rl_Waybill, "field 'rlWaybill'");
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
        target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
        view = finder.findRequiredView(source, R.id.tv_zhida, "field 'tvZhida'");
        target.tvZhida = finder.castView(view, R.id.tv_zhida, "field 'tvZhida'");
        view = finder.findRequiredView(source, R.id.tv_baojialeibiao, "field 'tvBaojialeibiao'");
        target.tvBaojialeibiao = finder.castView(view, R.id.tv_baojialeibiao, "field 'tvBaojialeibiao'");
        view = finder.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao'");
        target.tvQuxiao = finder.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'");
        view = finder.findRequiredView(source, R.id.civ_call, "field 'civCall'");
        target.civCall = finder.castView(view, R.id.civ_call, "field 'civCall'");
        view = finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'");
        target.rlImage = finder.castView(view, R.id.rl_image, "field 'rlImage'");
        view = finder.findRequiredView(source, R.id.tv_order_qu_time, "field 'tvOrderQuTime'");
        target.tvOrderQuTime = finder.castView(view, R.id.tv_order_qu_time, "field 'tvOrderQuTime'");
        view = finder.findRequiredView(source, R.id.rl_quhuo_time, "field 'rlQuhuoTime'");
        target.rlQuhuoTime = finder.castView(view, R.id.rl_quhuo_time, "field 'rlQuhuoTime'");
        view = finder.findRequiredView(source, R.id.tv_order_song_time, "field 'tvOrderSongTime'");
        target.tvOrderSongTime = finder.castView(view, R.id.tv_order_song_time, "field 'tvOrderSongTime'");
        view = finder.findRequiredView(source, R.id.rl_songda_time, "field 'rlSongdaTime'");
        target.rlSongdaTime = finder.castView(view, R.id.rl_songda_time, "field 'rlSongdaTime'");
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
        target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
        view = finder.findRequiredView(source, R.id.tv_tuidan, "field 'tvTuidan'");
        target.tvTuidan = finder.castView(view, R.id.tv_tuidan, "field 'tvTuidan'");
        view = finder.findRequiredView(source, R.id.rl_textview, "field 'rlTextview'");
        target.rlTextview = finder.castView(view, R.id.rl_textview, "field 'rlTextview'");
        view = finder.findRequiredView(source, R.id.ll_queding, "field 'llQueding'");
        target.llQueding = finder.castView(view, R.id.ll_queding, "field 'llQueding'");
        view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
        target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
        view = finder.findRequiredView(source, R.id.tv_order_baochou, "field 'tvOrderBaochou'");
        target.tvOrderBaochou = finder.castView(view, R.id.tv_order_baochou, "field 'tvOrderBaochou'");
        view = finder.findRequiredView(source, R.id.rl_baochou, "field 'rlBaochou'");
        target.rlBaochou = finder.castView(view, R.id.rl_baochou, "field 'rlBaochou'");
        // From here to ll_order_speed1, each view's id ends in 1 and runs parallel to an
        // unsuffixed view bound earlier, for example ll_order_speed1 against ll_order_speed. Both
        // sets are required, so the layout must hold both groups at once, whichever one is
        // visible.
        view = finder.findRequiredView(source, R.id.iv_order_speed1, "field 'ivOrderSpeed1'");
        target.ivOrderSpeed1 = finder.castView(view, R.id.iv_order_speed1, "field 'ivOrderSpeed1'");
        view = finder.findRequiredView(source, R.id.paidan1, "field 'paidan1'");
        target.paidan1 = finder.castView(view, R.id.paidan1, "field 'paidan1'");
        view = finder.findRequiredView(source, R.id.iv_qiangdan1, "field 'ivQiangdan1'");
        target.ivQiangdan1 = finder.castView(view, R.id.iv_qiangdan1, "field 'ivQiangdan1'");
        view = finder.findRequiredView(source, R.id.qiangdan1, "field 'qiangdan1'");
        target.qiangdan1 = finder.castView(view, R.id.qiangdan1, "field 'qiangdan1'");
        view = finder.findRequiredView(source, R.id.iv_quhuo1, "field 'ivQuhuo1'");
        target.ivQuhuo1 = finder.castView(view, R.id.iv_quhuo1, "field 'ivQuhuo1'");
        view = finder.findRequiredView(source, R.id.quhuo1, "field 'quhuo1'");
        target.quhuo1 = finder.castView(view, R.id.quhuo1, "field 'quhuo1'");
        // iv_songda11 maps to ivSongda11. It is distinct from the iv_songda1 id, which feeds
        // ivSongda above.
        view = finder.findRequiredView(source, R.id.iv_songda11, "field 'ivSongda11'");
        target.ivSongda11 = finder.castView(view, R.id.iv_songda11, "field 'ivSongda11'");
        view = finder.findRequiredView(source, R.id.songda1, "field 'songda1'");
        target.songda1 = finder.castView(view, R.id.songda1, "field 'songda1'");
        view = finder.findRequiredView(source, R.id.iv_wancheng1, "field 'ivWancheng1'");
        target.ivWancheng1 = finder.castView(view, R.id.iv_wancheng1, "field 'ivWancheng1'");
        view = finder.findRequiredView(source, R.id.wancheng1, "field 'wancheng1'");
        target.wancheng1 = finder.castView(view, R.id.wancheng1, "field 'wancheng1'");
        view = finder.findRequiredView(source, R.id.ll_order_speed1, "field 'llOrderSpeed1'");
        target.llOrderSpeed1 = finder.castView(view, R.id.ll_order_speed1, "field 'llOrderSpeed1'");
        view = finder.findRequiredView(source, R.id.rl_tongcheng, "field 'rlTongcheng'");
        target.rlTongcheng = finder.castView(view, R.id.rl_tongcheng, "field 'rlTongcheng'");
        view = finder.findRequiredView(source, R.id.ll_text, "field 'llText'");
        target.llText = finder.castView(view, R.id.ll_text, "field 'llText'");
        // tv_peidanzhong through tv_yiwancheng and tv_paidanzhong1 through tv_yiwancheng1 are two
        // parallel runs of text views. Each one is looked up and cast on its own, so a missing id
        // in either run aborts the whole bind.
        view = finder.findRequiredView(source, R.id.tv_peidanzhong, "field 'tvPeidanzhong'");
        target.tvPeidanzhong = finder.castView(view, R.id.tv_peidanzhong, "field 'tvPeidanzhong'");
        view = finder.findRequiredView(source, R.id.tv_daiquhuo, "field 'tvDaiquhuo'");
        target.tvDaiquhuo = finder.castView(view, R.id.tv_daiquhuo, "field 'tvDaiquhuo'");
        view = finder.findRequiredView(source, R.id.tv_daisongda, "field 'tvDaisongda'");
        target.tvDaisongda = finder.castView(view, R.id.tv_daisongda, "field 'tvDaisongda'");
        view = finder.findRequiredView(source, R.id.tv_yiwancheng, "field 'tvYiwancheng'");
        target.tvYiwancheng = finder.castView(view, R.id.tv_yiwancheng, "field 'tvYiwancheng'");
        view = finder.findRequiredView(source, R.id.tv_paidanzhong1, "field 'tvPaidanzhong1'");
        target.tvPaidanzhong1 = finder.castView(view, R.id.tv_paidanzhong1, "field 'tvPaidanzhong1'");
        view = finder.findRequiredView(source, R.id.tv_yiqiangdan, "field 'tvYiqiangdan'");
        target.tvYiqiangdan = finder.castView(view, R.id.tv_yiqiangdan, "field 'tvYiqiangdan'");
        view = finder.findRequiredView(source, R.id.tv_daiquhuo1, "field 'tvDaiquhuo1'");
        target.tvDaiquhuo1 = finder.castView(view, R.id.tv_daiquhuo1, "field 'tvDaiquhuo1'");
        view = finder.findRequiredView(source, R.id.tv_daisongda1, "field 'tvDaisongda1'");
        target.tvDaisongda1 = finder.castView(view, R.id.tv_daisongda1, "field 'tvDaisongda1'");
        view = finder.findRequiredView(source, R.id.tv_yiwancheng1, "field 'tvYiwancheng1'");
        target.tvYiwancheng1 = finder.castView(view, R.id.tv_yiwancheng1, "field 'tvYiwancheng1'");
        view = finder.findRequiredView(source, R.id.ll_tongcheng, "field 'llTongcheng'");
        target.llTongcheng = finder.castView(view, R.id.ll_tongcheng, "field 'llTongcheng'");
        view = finder.findRequiredView(source, R.id.rl_order_time, "field 'rlOrderTime'");
        target.rlOrderTime = finder.castView(view, R.id.rl_order_time, "field 'rlOrderTime'");
        // The id rl_lianxi fills the field rl_phone, and the description uses the field's name. A
        // missing or mistyped rl_lianxi view is therefore reported as field 'rl_phone', not under
        // the id's name.
        view = finder.findRequiredView(source, R.id.rl_lianxi, "field 'rl_phone'");
        target.rl_phone = finder.castView(view, R.id.rl_lianxi, "field 'rl_phone'");
        // rl_pay_type and tv_pay_type are the last two lookups. Because bind stops at the first
        // failure, any earlier missing id leaves these two fields unassigned as well.
        view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType'");
        target.rlPayType = finder.castView(view, R.id.rl_pay_type, "field 'rlPayType'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    }

    /**
     * Clears each field that bind assigns so the target no longer holds references to its views.
     * Without this, those views, and through them their layout, stay reachable from the target
     * after unbinding. The method does no lookups and cannot fail on a missing view. Calling it
     * after a bind that stopped partway simply nulls fields that may already be null.
     */
    @Override public void unbind(T target) {
        // The nulling order mirrors the assignment order in bind. Keeping the two lists aligned
        // makes it easy to check that every field added to bind is also cleared here.
        target.tbOrder = null;
        target.ivOrderSpeed = null;
        target.llOrderSpeed = null;
        target.tvOrderStart = null;
        target.tvOrderXie = null;
        target.tvOrderMobile = null;
        target.tvOrderJuli = null;
        target.tvOrderTime = null;
        target.tvOrderDescribe = null;
        target.tvOrderParameter = null;
        target.tvOrderRemarks = null;
        target.rvOrder = null;
        target.rvOrderBaojia = null;
        target.tvOrder = null;
        target.paidan = null;
        target.quhuo = null;
        target.songda = null;
        target.wancheng = null;
        target.civOrderDetails = null;
        target.tvOrderDetailsName = null;
        target.rbPingjia = null;
        target.tvOrderDetailsFadan = null;
        target.tvOrderDetailsJiedan = null;
        target.tvOrderDetailsWeiyue = null;
        target.tvOrderNum = null;
        target.tvOrderJieTime = null;
        target.tvOrderLocation = null;
        target.rlOrderLocation = null;
        target.ivQuhuo = null;
        target.ivSongda = null;
        target.ivWancheng = null;
        target.rlUser = null;
        target.rlWaybill = null;
        target.rlTime = null;
        target.tvZhida = null;
        target.tvBaojialeibiao = null;
        target.tvQuxiao = null;
        target.civCall = null;
        target.rlImage = null;
        target.tvOrderQuTime = null;
        target.rlQuhuoTime = null;
        target.tvOrderSongTime = null;
        target.rlSongdaTime = null;
        target.tvOrderMoney = null;
        target.tvTuidan = null;
        target.rlTextview = null;
        target.llQueding = null;
        target.rlName = null;
        target.tvOrderBaochou = null;
        target.rlBaochou = null;
        // These are the fields with the 1 suffix. They are cleared alongside the unsuffixed ones
        // just like every other field, with no special handling for either group.
        target.ivOrderSpeed1 = null;
        target.paidan1 = null;
        target.ivQiangdan1 = null;
        target.qiangdan1 = null;
        target.ivQuhuo1 = null;
        target.quhuo1 = null;
        target.ivSongda11 = null;
        target.songda1 = null;
        target.ivWancheng1 = null;
        target.wancheng1 = null;
        target.llOrderSpeed1 = null;
        target.rlTongcheng = null;
        target.llText = null;
        target.tvPeidanzhong = null;
        target.tvDaiquhuo = null;
        target.tvDaisongda = null;
        target.tvYiwancheng = null;
        target.tvPaidanzhong1 = null;
        target.tvYiqiangdan = null;
        target.tvDaiquhuo1 = null;
        target.tvDaisongda1 = null;
        target.tvYiwancheng1 = null;
        target.llTongcheng = null;
        target.rlOrderTime = null;
        // rl_phone is the field that bind filled from the id rl_lianxi. Here it is cleared by the
        // field's name, since unbind never refers to ids.
        target.rl_phone = null;
        target.rlPayType = null;
        // Last field cleared. After this line, none of the 77 fields written by bind still refers
        // to a view, so bind can safely run again on the same target.
        target.tvPayType = null;
    }
}
