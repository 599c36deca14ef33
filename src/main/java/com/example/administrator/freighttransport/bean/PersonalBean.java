/*
 * Holds a profile answer in two parts that are read independently: getMsg gives the single user
 * object and getEvaluate gives the list of EvaluateBean rows. Every value inside is a String, so
 * the reader must parse counts, scores, coordinates and stars. Any field that nothing assigns
 * stays null.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of user/myself for a profile page: the user (msg, one object) and one page of the
 * ratings the user received (evaluate).
 */
public class PersonalBean {

    private MsgBean msg;
    /**
     * Stays null if nothing fills it, so check it before iterating.
     */
    private List<EvaluateBean> evaluate;

    public MsgBean getMsg() {
        return msg;
    }

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }

    /**
     * cate_flag is "0".."9"; evaluanum parses as a float.
     */
    public static class MsgBean {

        private String head_photo;
        /**
         * A String such as "4.5"; Float.parseFloat throws on null or non-numeric text, so guard it
         * before converting.
         */
        private String evaluanum;
        private String pushiordernum;
        private String weiyuenum;
        private String ordernum;
        private String username;
        /**
         * Compared as text, so a check must use equals on a String such as "3", not an int.
         */
        private String cate_flag;
        private String name;
        private String company;
        private String address;
        /**
         * Latitude and longitude arrive as two separate Strings, and both must parse before they
         * form one coordinate pair.
         */
        private String company_latitude;
        private String company_longitude;

        public String getHead_photo() {
            return head_photo;
        }

        public String getEvaluanum() {
            return evaluanum;
        }

        public String getPushiordernum() {
            return pushiordernum;
        }

        public String getWeiyuenum() {
            return weiyuenum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getUsername() {
            return username;
        }

        public String getCate_flag() {
            return cate_flag;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getAddress() {
            return address;
        }

        public String getCompany_latitude() {
            return company_latitude;
        }

        public String getCompany_longitude() {
            return company_longitude;
        }
    }

    /**
     * The stars are "1".."5".
     */
    public static class EvaluateBean {

        /**
         * The route of the rated order, split into city and region for its start and its end.
         */
        private String begin_city;
        private String begin_region;
        private String end_city;
        private String end_region;
        private String appraise;
        private String appraise_time;
        /**
         * Each star value is a String: Integer.parseInt turns "4" into 4 but throws on null.
         */
        private String speed_star;
        private String state_star;
        private String manner_star;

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

        public String getAppraise() {
            return appraise;
        }

        public String getAppraise_time() {
            return appraise_time;
        }

        public String getSpeed_star() {
            return speed_star;
        }

        public String getState_star() {
            return state_star;
        }

        public String getManner_star() {
            return manner_star;
        }
    }
}
