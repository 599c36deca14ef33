package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of public/get_jpush: the message centre.
 */
public class MessegeBean {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * typetpl routes a tap: "1" shipper order, "2" wallet, "3" phone, "4" driver order.
     */
    public static class MsgBean {

        private String msg;
        private String seplace;
        private String typetpl;
        private String tid;

        public String getMsg() {
            return msg;
        }

        public String getSeplace() {
            return seplace;
        }

        public String getTypetpl() {
            return typetpl;
        }

        public String getTid() {
            return tid;
        }
    }
}
