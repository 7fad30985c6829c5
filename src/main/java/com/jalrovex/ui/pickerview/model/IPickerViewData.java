/*
 * Supplies the text a picker wheel shows for one data item.
 */
package com.jalrovex.ui.pickerview.model;

/**
 * 选择器中显示的数据：实现它的数据在滚轮上显示getPickerViewText()，其他数据显示toString()
 */
public interface IPickerViewData {
    String getPickerViewText();
}
