package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * Answer of user/moneymingxi: wallet records.
 */
public class MoneyBean {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * state "1" withdrawal, "2" refund, else income; sig "0" balance, "1" Alipay, "2" bank;
     * flag "1" under review, "3" failed.
     */
    public static class MsgBean {

        private String state;
        private String sig;
        private String addtime;
        private String flag;
        private String money;

        public String getState() {
            return state;
        }

        public String getSig() {
            return sig;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getFlag() {
            return flag;
        }

        public String getMoney() {
            return money;
        }
    }
}
