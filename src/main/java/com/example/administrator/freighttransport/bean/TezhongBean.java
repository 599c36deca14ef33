/*
 * Plain data holder for a response made of a status code, a result object with two String flags
 * and a list of person records whose fields are all Strings. It mirrors SijiaBean field for field,
 * except that each record carries tid in place of sid and adds a special field. Its nested classes
 * are separate types from SijiaBean's, so records of one cannot be assigned to the other even
 * though their shapes nearly match.
 */
package com.example.administrator.freighttransport.bean;

import java.util.List;

public class TezhongBean {

    /**
     * An unset status reads as 0.
     */
    private int status;
    /**
     * Null if never assigned, so check it before reading its flags.
     */
    private ResultBean result;
    /**
     * Null until set; an empty list and a missing list are different states that callers may need
     * to handle separately.
     */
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
         * The same two String flags as SijiaBean's ResultBean, stored without parsing.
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

    public static class MsgBean {

        /**
         * tid sits where SijiaBean records have sid.
         */
        private String tid;
        private String userid;
        private String name;
        private String idcard;
        private String pidcard;
        private String pmobile;
        private String qmobile1;
        private String qmobile2;
        private String fmobile1;
        private String fmobile2;
        private String fmobile3;
        /**
         * The one field that SijiaBean records lack; it is stored as an unchecked String and is
         * null when absent.
         */
        private String special;
        /**
         * The image fields are plain strings; nothing in this class loads or validates them.
         */
        private String goimg;
        private String driveimg;
        private String handcardimg;
        private String bigheadimg;
        private String carimg;
        /**
         * A String, so any time comparison needs the caller to parse it first.
         */
        private String addtime;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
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

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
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
