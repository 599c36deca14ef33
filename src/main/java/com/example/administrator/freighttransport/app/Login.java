/*
 * Holds the signed-in user as plain String fields behind getters and setters, with no validation
 * or conversion. It implements Serializable, so a Login instance can be written out and read back
 * as a whole, including every field that has only a setter. Some fields, such as sig_flag and the
 * four counters, have setters but no getters here.
 */
package com.example.administrator.freighttransport.app;

import java.io.Serializable;

/**
 * The signed-in user as kept by MyApplication: session (userid, token), profile counters and the
 * saved withdrawal account. All values are Strings, as the server sends them.
 */
public class Login implements Serializable {

    /**
     * userid and token are kept side by side; together they form the session data named in the
     * class comment.
     */
    private String userid;
    private String token;
    private String sig_flag;
    /**
     * Withdrawal account type: "1" Alipay, anything else bank card.
     */
    private String flag;
    /**
     * withdrawalsName and withdrawals have no meaning fixed by this class; it only stores and
     * returns the texts it is given.
     */
    private String withdrawalsName;
    private String withdrawals;
    private String head;
    private String nikeName;
    private String evaluanum;
    private String ordernum;
    private String pushiordernum;
    private String weiyuenum;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSig_flag(String sig_flag) {
        this.sig_flag = sig_flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getWithdrawalsName() {
        return withdrawalsName;
    }

    public void setWithdrawalsName(String withdrawalsName) {
        this.withdrawalsName = withdrawalsName;
    }

    public String getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(String withdrawals) {
        this.withdrawals = withdrawals;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setEvaluanum(String evaluanum) {
        this.evaluanum = evaluanum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setPushiordernum(String pushiordernum) {
        this.pushiordernum = pushiordernum;
    }

    public void setWeiyuenum(String weiyuenum) {
        this.weiyuenum = weiyuenum;
    }
}
