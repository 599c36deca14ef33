/*
 * Callbacks that a cascading province and city menu sends to its listener: province and city
 * changes, a choice, completion, reset, and an Area value.
 */
package com.example.administrator.freighttransport.interfaces;

public interface CascadingMenuViewOnSelectListener {

    abstract void onChooseProvice(String data); // 省级被修改

    abstract void onChooseCity(String city); // 市级被修改

    abstract void wancheng(String text); // 完成后回调

    abstract void onChoose(String data);

    abstract void  chongzhi();//重置

    public abstract void getValue(Area area);

}
