/*
 * Holds a top-level msg list whose entries each carry name, idcard and handcardimg. All three are
 * read-only Strings exposed through getters.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * user/passdata for a private driver (cate_flag "8").
 */
public class PassGeRen {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String name;
        private String idcard;
        private String handcardimg;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getHandcardimg() {
            return handcardimg;
        }
    }
}
