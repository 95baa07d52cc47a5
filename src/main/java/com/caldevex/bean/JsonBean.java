/*
 * Models the tree a picker reads level by level: a province holds its cities, and each city holds
 * its district names as plain strings. Fields stay null when the JSON leaves them out.
 */
package com.caldevex.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区数据中的一个省，由 Gson 从 assets/province.json 的数组元素读入：
 * {"name":"省","cityList":[{"name":"市","area":["区",...]}]}。
 * 选择器通过 getPickerViewText() 取省名显示。
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * This is null when the province entry has no cityList, so callers must check it before
     * iterating.
     */
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * 选择器第一列显示的文字，即省名。
     */
    public String getPickerViewText() {
        return this.name;
    }

    /**
     * 一个市和它下面的区；area 可能为空或不存在。
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
