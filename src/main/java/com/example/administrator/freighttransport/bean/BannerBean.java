/*
 * A top-level msg list whose entries each carry only a picture path; both levels have getters but
 * no setters.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of service/banner: the home banner pictures.
 */
public class BannerBean {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }
    }
}
