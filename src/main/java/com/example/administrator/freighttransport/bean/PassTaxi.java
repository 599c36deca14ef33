/*
 * Maps a passdata answer into a list of MsgBean rows, each holding name, idcard, goimg, driveimg
 * and workimg as Strings that the getters return unchanged.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

/**
 * user/passdata for a taxi driver (cate_flag "9").
 */
public class PassTaxi {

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
        private String workimg;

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

        public String getWorkimg() {
            return workimg;
        }
    }
}
