/*
 * The parsed answer is a top-level msg list of quote entries. Each entry exposes its fields
 * through getters only, except quote, which also has a setter. Route, goods, weight, bulk and
 * dates are held exactly as the server sends them, with no parsing into numbers or dates.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of service/my_offer: the driver's own quotes.
 */
public class BaojiaBean {

    /**
     * Returned as stored; this class supplies no empty list in its place.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * One quote with its order; every value is a String.
     */
    public static class MsgBean {

        private String hid;
        private String order_type;
        private String publish_time;
        private String begin_city;
        private String begin_region;
        private String end_city;
        private String end_region;
        private String goods_name;
        private String weight;
        private String bulk;
        private String quote;
        private String loading_date;
        private String hint;

        public String getHid() {
            return hid;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getBegin_city() {
            return begin_city;
        }

        public String getBegin_region() {
            return begin_region;
        }

        public String getEnd_city() {
            return end_city;
        }

        public String getEnd_region() {
            return end_region;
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

        public String getQuote() {
            return quote;
        }

        /**
         * The only setter in the class, so quote is the one value that can change after parsing.
         */
        public void setQuote(String quote) {
            this.quote = quote;
        }

        public String getLoading_date() {
            return loading_date;
        }

        public String getHint() {
            return hint;
        }
    }
}
