/*
 * Pairs a result object holding only cate_flag with a msg list. Each msg entry holds the name and
 * idcard fields that KuaidiBean and PassGeRen entries also carry.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of user/passdata: the verification category and the data sent for it.
 */
public class PassDataBean {

    private ResultBean result;
    private List<MsgBean> msg;

    public ResultBean getResult() {
        return result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * cate_flag is "0".."9".
     */
    public static class ResultBean {

        /**
         * Kept as a String, so callers compare it as text such as "6" or "8", not as a number.
         */
        private String cate_flag;

        public String getCate_flag() {
            return cate_flag;
        }
    }

    public static class MsgBean {

        private String name;
        private String idcard;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
