/*
 * Holds the signed-in user as a status code plus one MsgBean with photo, name, counters, cate_flag
 * and deposit, all as Strings that the getters return unchanged.
 */
package com.example.administrator.freighttransport.bean;

/**
 * Answer of user/myself: the signed-in user (msg, one object).
 */
public class UserBean {

    /**
     * An int, so when nothing assigns it, it stays 0, while msg stays null.
     */
    private int status;
    private MsgBean msg;

    public int getStatus() {
        return status;
    }

    public MsgBean getMsg() {
        return msg;
    }

    /**
     * evaluanum parses as a float, deposit (the paid deposit) as a double.
     */
    public static class MsgBean {

        private String evaluanum;
        private String head_photo;
        private String username;
        private String ordernum;
        private String pushiordernum;
        private String weiyuenum;
        private String cate_flag;
        /**
         * Double.parseDouble("0") gives 0.0, but null or non-numeric text throws, so check the
         * value before converting.
         */
        private String deposit;

        public String getEvaluanum() {
            return evaluanum;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getUsername() {
            return username;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getPushiordernum() {
            return pushiordernum;
        }

        public String getWeiyuenum() {
            return weiyuenum;
        }

        public String getCate_flag() {
            return cate_flag;
        }

        public String getDeposit() {
            return deposit;
        }
    }
}
