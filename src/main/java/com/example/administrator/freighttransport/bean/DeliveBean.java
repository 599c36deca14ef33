/*
 * Plain data holder for a response with an integer status and a list of message records, each
 * record a flat set of String fields with getter and setter pairs. Nothing here validates, parses
 * or converts values; it only stores what is assigned. If a reflection-based mapper fills it, the
 * field names, underscores included, are the keys it matches, so renaming a field changes what
 * gets read.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

public class DeliveBean {

    /**
     * Defaults to 0 when never set, so a zero here cannot be told apart from an absent value.
     */
    private int status;
    /**
     * Null until assigned; callers that loop over it need to check for null first.
     */
    private List<MsgBean> msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Every field is a String, including ones that look numeric or date-like such as weight, bulk,
     * loading_date and publish_time. Any parsing or comparison has to happen in the caller, and an
     * unset field reads as null.
     */
    public static class MsgBean {

        private String userid;
        private String begin_city;
        private String begin_region;
        private String end_city;
        private String end_region;
        /**
         * begin_city and begin_region, and end_city and end_region, are four separate strings with
         * no check that a region belongs to its city.
         */
        private String loading_date;
        private String bulk;
        private String weight;
        private String goods_name;
        private String hint;
        private String head_photo;
        private String publish_time;
        private String pay_type;
        /**
         * sig and tsig are separate fields with their own accessors; setting one leaves the other
         * untouched.
         */
        private String sig;
        /**
         * is_return and are_return are also two independent fields, not aliases of one value.
         */
        private String is_return;
        private String publish;
        private String order_type;
        private String tab;
        private String tid;
        private String flag;
        private String are_return;

        /**
         * The accessor pairs are not in field declaration order, so look them up by name.
         */
        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getAre_return() {
            return are_return;
        }

        public void setAre_return(String are_return) {
            this.are_return = are_return;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getBegin_city() {
            return begin_city;
        }

        public void setBegin_city(String begin_city) {
            this.begin_city = begin_city;
        }

        public String getBegin_region() {
            return begin_region;
        }

        public void setBegin_region(String begin_region) {
            this.begin_region = begin_region;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getEnd_region() {
            return end_region;
        }

        public void setEnd_region(String end_region) {
            this.end_region = end_region;
        }

        public String getLoading_date() {
            return loading_date;
        }

        public void setLoading_date(String loading_date) {
            this.loading_date = loading_date;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBulk() {
            return bulk;
        }

        public void setBulk(String bulk) {
            this.bulk = bulk;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getIs_return() {
            return is_return;
        }

        public void setIs_return(String is_return) {
            this.is_return = is_return;
        }

        public String getTsig() {
            return tsig;
        }

        public void setTsig(String tsig) {
            this.tsig = tsig;
        }

        /**
         * Declared after its accessors, which Java allows; the position has no effect on how it is
         * read or written.
         */
        private String tsig;

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public String getSig() {
            return sig;
        }

        public void setSig(String sig) {
            this.sig = sig;
        }
    }
}
