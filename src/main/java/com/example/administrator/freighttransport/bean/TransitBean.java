/*
 * Holds a list of open orders, one MsgBean per order, with route, price, payment, loading date,
 * goods and publisher photo. Nothing is parsed: each getter returns the String as stored, and any
 * field left unassigned stays null.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of service/transit_list: open orders.
 */
public class TransitBean {

    /**
     * Null when nothing fills it, so iterate only after a null check.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * One open order; every value is a String.
     */
    public static class MsgBean {

        /**
         * The order id, kept as text, so compare it with equals, not ==.
         */
        private String tid;
        private String userid;
        private String order_type;
        private String begin_city;
        private String end_city;
        private String begin_address;
        private String end_address;
        /**
         * The price as text: Double.parseDouble("120.5") gives 120.5 for arithmetic, but null or
         * non-numeric text throws.
         */
        private String tprice;
        private String pay_type;
        private String loading_date;
        private String hint;
        private String publish_time;
        private String head_photo;
        private String goods_name;
        /**
         * weight and bulk stay Strings, so convert them only after checking for null.
         */
        private String weight;
        private String bulk;

        public String getTid() {
            return tid;
        }

        public String getUserid() {
            return userid;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getBegin_city() {
            return begin_city;
        }

        public String getEnd_city() {
            return end_city;
        }

        public String getBegin_address() {
            return begin_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getTprice() {
            return tprice;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getLoading_date() {
            return loading_date;
        }

        public String getHint() {
            return hint;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getHead_photo() {
            return head_photo;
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
    }
}
