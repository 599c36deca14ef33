package com.example.administrator.freighttransport.bean;

/**
 * Answer of user/login, user/register and user/update_Pwd. The values sit at the top level,
 * there is no msg.
 */
public class LoginBean {

    private int status;
    private String userid;
    private String token;
    private String cate_flag;
    private String is_share;

    public int getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getCate_flag() {
        return cate_flag;
    }

    public String getIs_share() {
        return is_share;
    }
}
