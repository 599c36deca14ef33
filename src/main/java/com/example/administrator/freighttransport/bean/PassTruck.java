/*
 * Maps a passdata answer into a list of MsgBean rows, each holding name, idcard, goimg and
 * driveimg as in PassTaxi, plus handcardimg and carimg in place of workimg. All values are Strings
 * that the getters return unchanged.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * user/passdata for a truck driver (cate_flag "3").
 */
public class PassTruck {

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
        private String goimg;
        private String driveimg;
        private String handcardimg;
        private String carimg;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getGoimg() {
            return goimg;
        }

        public String getDriveimg() {
            return driveimg;
        }

        public String getHandcardimg() {
            return handcardimg;
        }

        public String getCarimg() {
            return carimg;
        }
    }
}
