/*
 * Holds one province of the three-level region data: its name, which getPickerViewText hands to
 * the picker, and its cities, each with a name and a list of area names.
 */
package com.oblania.ordergoods.view.widget.yzf.pickerview.bean;

import com.jalrovex.ui.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省份(省市区三级选择的数据): name, city[ {name, area[]} ]
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * 选择器上显示的文字
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        /**
         * The third level is plain strings, so an area has no children of its own.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
