/*
 * Wraps a ratings answer as a status code plus a list of MsgBean rows. Each row ties a rating to
 * an order through tid and carries the route, the text, a time and three star values, all as
 * Strings.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of user/getpingjia (ratings received) and user/setpingjia (ratings given).
 */
public class PingjiaBean {

    /**
     * The only int in the answer, so when nothing assigns it, it stays 0, while msg stays null.
     */
    private int status;
    private List<MsgBean> msg;

    public int getStatus() {
        return status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * The stars are "1".."5".
     */
    public static class MsgBean {

        /**
         * Order id of the rated order, as a String. These rows use publish_time where
         * PersonalBean.EvaluateBean uses appraise_time.
         */
        private String tid;
        private String begin_city;
        private String begin_region;
        private String end_city;
        private String end_region;
        private String appraise;
        private String publish_time;
        private String speed_star;
        private String state_star;
        private String manner_star;

        public String getTid() {
            return tid;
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

        public String getAppraise() {
            return appraise;
        }

        public String getPublish_time() {
            return publish_time;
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
