/*
 * Entries have the same name and idcard pair as PassGeRen's entries, with company and img where
 * PassGeRen has handcardimg.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * user/passdata for an express company (cate_flag "6").
 */
public class KuaidiBean {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String name;
        private String idcard;
        private String company;
        private String img;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getCompany() {
            return company;
        }

        public String getImg() {
            return img;
        }
    }
}
