package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of public/get_help: help articles, each opened as a web page.
 */
public class HelpBean {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
