package com.example.administrator.freighttransport.interfaces;

/**
 * One row of the province / city / district table: its name, and its code, which its children
 * name as their parent.
 */
public class Area {
    private String name;
    private String code;

    public Area(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
