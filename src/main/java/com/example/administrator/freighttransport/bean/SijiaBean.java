/*
 * Plain data holder for a response with a status code, a single result object of two String flags
 * and a list of person records. Every record field is a String with a matching getter and setter,
 * and nothing here checks or converts values. The nested types share their names with those in
 * TezhongBean but are distinct classes, so instances cannot be passed between the two.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

public class SijiaBean {

    /**
     * Defaults to 0 when never set.
     */
    private int status;
    /**
     * Null until assigned, unlike status, so callers must check it before reading its flags.
     */
    private ResultBean result;
    private List<MsgBean> msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class ResultBean {

        /**
         * Both flags are kept as Strings, and any meaning or comparison is left to the caller.
         */
        private String cate_flag;
        private String sig_flag;

        public String getCate_flag() {
            return cate_flag;
        }

        public void setCate_flag(String cate_flag) {
            this.cate_flag = cate_flag;
        }

        public String getSig_flag() {
            return sig_flag;
        }

        public void setSig_flag(String sig_flag) {
            this.sig_flag = sig_flag;
        }
    }

    /**
     * Identity, contact and image fields for one record, each of them null until set.
     */
    public static class MsgBean {

        /**
         * sid takes the first slot here, where TezhongBean's records have tid; otherwise the two
         * record types differ only by TezhongBean's extra special field.
         */
        private String sid;
        private String userid;
        private String name;
        private String idcard;
        private String pidcard;
        private String pmobile;
        /**
         * The numbered fields are independent slots with no ordering or uniqueness check, so
         * duplicates or gaps are stored as given.
         */
        private String qmobile1;
        private String qmobile2;
        private String fmobile1;
        private String fmobile2;
        private String fmobile3;
        /**
         * The image fields hold plain strings; nothing here loads, decodes or checks what they
         * refer to.
         */
        private String goimg;
        private String driveimg;
        private String handcardimg;
        private String bigheadimg;
        private String carimg;
        /**
         * Kept as a String, so any ordering by it compares text rather than time unless the caller
         * parses it first.
         */
        private String addtime;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getPidcard() {
            return pidcard;
        }

        public void setPidcard(String pidcard) {
            this.pidcard = pidcard;
        }

        public String getPmobile() {
            return pmobile;
        }

        public void setPmobile(String pmobile) {
            this.pmobile = pmobile;
        }

        public String getQmobile1() {
            return qmobile1;
        }

        public void setQmobile1(String qmobile1) {
            this.qmobile1 = qmobile1;
        }

        public String getQmobile2() {
            return qmobile2;
        }

        public void setQmobile2(String qmobile2) {
            this.qmobile2 = qmobile2;
        }

        public String getFmobile1() {
            return fmobile1;
        }

        public void setFmobile1(String fmobile1) {
            this.fmobile1 = fmobile1;
        }

        public String getFmobile2() {
            return fmobile2;
        }

        public void setFmobile2(String fmobile2) {
            this.fmobile2 = fmobile2;
        }

        public String getFmobile3() {
            return fmobile3;
        }

        public void setFmobile3(String fmobile3) {
            this.fmobile3 = fmobile3;
        }

        public String getGoimg() {
            return goimg;
        }

        public void setGoimg(String goimg) {
            this.goimg = goimg;
        }

        public String getDriveimg() {
            return driveimg;
        }

        public void setDriveimg(String driveimg) {
            this.driveimg = driveimg;
        }

        public String getHandcardimg() {
            return handcardimg;
        }

        public void setHandcardimg(String handcardimg) {
            this.handcardimg = handcardimg;
        }

        public String getBigheadimg() {
            return bigheadimg;
        }

        public void setBigheadimg(String bigheadimg) {
            this.bigheadimg = bigheadimg;
        }

        public String getCarimg() {
            return carimg;
        }

        public void setCarimg(String carimg) {
            this.carimg = carimg;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
