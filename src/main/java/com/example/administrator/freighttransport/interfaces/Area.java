package com.example.administrator.freighttransport.interfaces;

/**
 * One row of the province / city / district table: code is the row's own code, pcode the code of
 * its parent ("0" for a province).
 */
public class Area {
    private String name;
    private String code;
    private String pcode;

    public Area() {
    }

    public Area(String name, String code, String pcode) {
        this.name = name;
        this.code = code;
        this.pcode = pcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
