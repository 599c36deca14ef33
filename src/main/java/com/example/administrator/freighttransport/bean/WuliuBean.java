/*
 * Maps a passdata answer into a list of MsgBean rows, each holding name, idcard, company, jimg,
 * yimg, fanwei and address as Strings that the getters return unchanged.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * user/passdata for a logistics company (cate_flag "7").
 */
public class WuliuBean {

    /**
     * Stays null if nothing fills it, so check for null and size before reading get(0).
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String name;
        private String idcard;
        /**
         * Of the passdata beans, only this one carries company and address fields.
         */
        private String company;
        private String jimg;
        private String yimg;
        private String fanwei;
        private String address;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getCompany() {
            return company;
        }

        public String getJimg() {
            return jimg;
        }

        public String getYimg() {
            return yimg;
        }

        public String getFanwei() {
            return fanwei;
        }

        public String getAddress() {
            return address;
        }
    }
}
