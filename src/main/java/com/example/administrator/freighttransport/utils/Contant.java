/*
 * Shared constants for the app: a preference name, a contact phone number, the base server
 * address, and every endpoint URL, each built by appending a path to URL. Because each field is a
 * compile-time constant expression, the Java compiler copies the final string into every class
 * that reads it, so any class using these values must be recompiled after a change.
 */
package com.example.administrator.freighttransport.utils;

/**
 * Fields in an interface are implicitly public, static and final, so these act as global
 * constants.
 */
public interface Contant {

    /**
     * Preference name string, kept here so every reader and writer uses the same value.
     */
    String PREFERENCE_NAME = "scsh";

    /**
     * Base for every endpoint below; it must keep its trailing slash because the paths are
     * appended without a leading one, so URL + "user/login" ends in "home/user/login".
     */
    String URL = "https://203.0.113.10/index.php/home/";

    /**
     * Contact phone number held as a string.
     */
    String PHONE = "13800000000";

    //    用户短信验证账号
    String URL_VERIFY_REM = URL + "user/verify_rem";
    //    用户注册
    String URL_REGISTER = URL + "user/register";
    //    登录
    String URL_LOGIN = URL + "user/login";
    //    我的
    String URL_MYSELF = URL + "user/myself";
    //    物流发单接口
    String URL_SENDING_ORDER = URL + "service/sending_order";
    //    资料上传
    String URL_PASSSDATA = URL + "user/passdata";
    //    快递资料上传
    String URL_PASSSKUAIDI = URL + "user/passkuaidi";
    //    特种车辆资料上传
    String URL_PASSTEZHONG = URL + "user/passspecial";
    //    私家车资料上传
    String URL_PASSSIJIA = URL + "user/passself";
    //    打车资料上传
    String URL_PASSTAXi = URL + "user/passtaxi";
    //    物流资料上传
    String URL_PASSSWULIU = URL + "user/passwuliu";
    //    货车资料上传
    String URL_PASSHUOCHE = URL + "user/passhuoche";
    //    个人资料上传
    String URL_PASSGEREN = URL + "user/passgeren";
    //   验证是否报价过
    String URL_ISBAOJIA = URL + "service/verify_quote";
    //    物流订单查看所有司机
    String URL_DRIVER_ORDER = URL + "service/driver_order";
    //    修改我的报价
    String URL_MODIFY = URL + "service/modify_myoffer";
    //    物流取消订单接口
    String URL_CANCEL_ORDER = URL + "service/cancel_order";
    //    司机报价接口
    String URL_MY_OFFER = URL + "service/my_offer";
    //    获取中转详情
    String URL_TRANSIT_INFO = URL + "service/transit_info";
    //    中转列表
    String URL_TRANSIT = URL + "service/transit_list";
    //    物流退回接口
    String URL_RETURN_ORDER = URL + "service/return_order";
    //    中转最终的司机配送与代收款目录接口
    String URL_SENDINGGOODSLIST = URL + "service/goods_transit";
    //    司机中转列表接口
    String URL_SENDINGGOODSLIST1 = URL + "service/driver_transit";
    //    司机最终接单接口
    String URL_RECEIV_ORDER = URL + "service/receiv_order";
    //    设置物流订单是否求助
    String URL_SET_HELP = URL + "service/set_help";
    //    司机拒绝求助接口
    String URL_REFUSEPHELP = URL + "service/refuse_help";
    //    用户评价接口
    String URL_EVALUATE = URL + "service/evaluate";
    //    获取轮播图
    String URL_BANNER = URL + "service/banner";
    //    获取极光推送信息
    String URL_GETJPUSH = URL + "public/get_jpush";
    //    我的余额接口
    String URL_MONEY = URL + "user/money";
    //    提现接口
    String URL_WITHDRAWALS = URL + "user/tixian";
    //    收益明细接口
    String URL_MINGXI = URL + "user/moneymingxi";
    //   介绍信息接口
    String URL_GETINTRO = URL + "public/get_intro";
    //   报价相关 确认物品类型
    String URL_ADDIRM_TYPE = URL + "service/affirm_type";
    //    地址坐标接口
    String URL_COORDINATE = URL + "coor/coordinate";
    //    地址搜索接口
    String URL_SEARCH = URL + "coor/search_location";
    //    获取评价接口
    String URL_GET_PINGJIA = URL + "user/getpingjia";
    //    获取求助信息
    String URL_GETHEIP = URL + "public/get_help";
    //    设置用户评价
    String URL_SET_PINGJIA = URL + "user/setpingjia";
    //    退出登录
    String URL_LOGOUT = URL + "user/logout";
    //   修改密码
    String URL_UPDATEPWD = URL + "user/update_Pwd";
    //   保证金
    String URL_CASH_DEPOSIT = URL + "user/cashDeposit";
    //   分享记录
    String URL_SHARE_LOG = URL + "public/share_log";
    //    修改头像
    String URL_EDITDHEAD = URL + "user/edithead";
    //    修改用户名
    String URL_EDITNICKENAME = URL + "user/editusername";
    //     取消订单
    String URL_CANCEL_MYORDER = URL + "service/cancel_myorder";
    //    添加银行卡
    String URL_ADDCRAD = URL + "user/addcard";
    //    支付保证金
    String URL_PAY_DEPOSIT = URL +"service/payDeposit";
}
