/*
 * Describes one order in full through three parts that are read separately: getMsg for the order
 * itself, getGoods_user for its publisher and getHelp for the list of HelpBean quotes. The
 * publisher and each quoting driver carry the same counter and photo fields as Strings. Every
 * value is text, so the reader must parse coordinates, price, dates and counts. Any part left
 * unassigned stays null.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of service/transit_info: the order (msg), its publisher (goods_user) and the quotes
 * (help; once the order is assigned, help[0] is the assigned one).
 */
public class TransitInfoBean {

    private MsgBean msg;
    private Goods_userBean goods_user;
    /**
     * help.get(0) throws IndexOutOfBoundsException on an empty list and NullPointerException when
     * the field was never filled, so check both before reading the first quote.
     */
    private List<HelpBean> help;

    public MsgBean getMsg() {
        return msg;
    }

    public Goods_userBean getGoods_user() {
        return goods_user;
    }

    public List<HelpBean> getHelp() {
        return help;
    }

    /**
     * pic holds the photo URLs.
     */
    public static class MsgBean {

        private String userid;
        private String order_type;
        /**
         * order_num, tsig, tab and is_return are kept as raw Strings, and this class maps none of
         * their values, so any meaning lives with the reader.
         */
        private String order_num;
        private String tsig;
        private String tab;
        private String is_return;
        private String pay_type;
        private String tprice;
        /**
         * The addresses are display text; the coordinate fields below carry the positions.
         */
        private String begin_address;
        private String end_address;
        /**
         * Four separate Strings make two points, start_latitude with start_longitude and
         * end_latitude with end_longitude. Each needs Double.parseDouble, which throws on null,
         * before it can be used as a number.
         */
        private String start_latitude;
        private String start_longitude;
        private String end_latitude;
        private String end_longitude;
        private String loading_date;
        private String hint;
        private String receiver;
        private String goods_name;
        private String weight;
        private String bulk;
        private String remark;
        /**
         * A List rather than a String, and null if nothing filled it, so guard it before
         * iterating.
         */
        private List<String> pic;

        public String getUserid() {
            return userid;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getTsig() {
            return tsig;
        }

        public String getTab() {
            return tab;
        }

        public String getIs_return() {
            return is_return;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getTprice() {
            return tprice;
        }

        public String getBegin_address() {
            return begin_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getStart_latitude() {
            return start_latitude;
        }

        public String getStart_longitude() {
            return start_longitude;
        }

        public String getEnd_latitude() {
            return end_latitude;
        }

        public String getEnd_longitude() {
            return end_longitude;
        }

        public String getLoading_date() {
            return loading_date;
        }

        public String getHint() {
            return hint;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getWeight() {
            return weight;
        }

        public String getBulk() {
            return bulk;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getPic() {
            return pic;
        }
    }

    /**
     * The order's publisher: contact number, name, photo and the same counters as
     * UserBean.MsgBean, all as Strings.
     */
    public static class Goods_userBean {

        private String mobile;
        private String username;
        private String head_photo;
        private String evaluanum;
        private String pushiordernum;
        private String ordernum;
        private String weiyuenum;

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getEvaluanum() {
            return evaluanum;
        }

        public String getPushiordernum() {
            return pushiordernum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getWeiyuenum() {
            return weiyuenum;
        }
    }

    /**
     * One quote with its driver.
     */
    public static class HelpBean {

        /**
         * hid identifies the quote and userid identifies its driver; they are two separate ids.
         */
        private String hid;
        private String userid;
        private String sig;
        private String are_return;
        private String mobile;
        /**
         * The offered price as text, so parse it before comparing quotes: as Strings,
         * "100".compareTo("90") is negative, which puts "90" after "100".
         */
        private String quote;
        private String pickup;
        /**
         * is_appraise stays a String, so checks on it must compare text, not numbers.
         */
        private String is_appraise;
        private String username;
        private String head_photo;
        /**
         * The driver's counters use the same names as in Goods_userBean but come with each quote.
         */
        private String evaluanum;
        private String pushiordernum;
        private String ordernum;
        private String weiyuenum;
        /**
         * redate, goods_date and success_date are three separate date Strings that are not parsed
         * here.
         */
        private String redate;
        private String goods_date;
        private String success_date;

        public String getHid() {
            return hid;
        }

        public String getUserid() {
            return userid;
        }

        public String getSig() {
            return sig;
        }

        public String getAre_return() {
            return are_return;
        }

        public String getMobile() {
            return mobile;
        }

        public String getQuote() {
            return quote;
        }

        public String getPickup() {
            return pickup;
        }

        public String getIs_appraise() {
            return is_appraise;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getEvaluanum() {
            return evaluanum;
        }

        public String getPushiordernum() {
            return pushiordernum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getWeiyuenum() {
            return weiyuenum;
        }

        public String getRedate() {
            return redate;
        }

        public String getGoods_date() {
            return goods_date;
        }

        public String getSuccess_date() {
            return success_date;
        }
    }
}
