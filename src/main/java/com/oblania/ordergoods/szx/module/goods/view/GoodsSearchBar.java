/*
 * Shows a sort and filter bar above a goods list and reports the chosen state through
 * SimpleCallback.load. The state is four fields, sort, attrJson, minPrice and maxPrice, shared by
 * the bar and its inner FilterPop. Every change to them is followed by load, which closes the
 * popup, refreshes the tab highlights and calls back. init supplies the attribute list and
 * callback and drops any existing popup, so the next filter tap builds a new one. The popup
 * toggles select flags in attrList in place and copies them into the state only on confirm.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsAttrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品排序筛选栏
 * 排序 sort:0->综合 1->销量 2->价格从低到高 3->价格从高到低
 * 筛选 attrJson:[{"FFieldName":属性字段,"FValue":"值1,值2"}] 和价格区间
 */
public class GoodsSearchBar extends FrameLayout implements View.OnClickListener {
    private TextView tvSort1;
    private TextView tvSort2;
    private TextView tvSort3;
    private TextView tvFilter;
    /**
     * Shared with FilterPop, whose value adapters toggle the select flags of these objects
     * directly, so choices persist between openings until reset or a new list from init.
     */
    private List<ValueVo1> attrList = new ArrayList<>();
    private SimpleCallback callback;
    private FilterPop filterPop;

    private int sort;
    /**
     * "[]", "0" and "0" mean no filter; initSortView compares against exactly these strings to
     * decide whether the filter tab is highlighted.
     */
    private String attrJson = "[]";
    private String minPrice = "0";
    private String maxPrice = "0";

    public GoodsSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_goods_search_bar, this);
        tvSort1 = (TextView) findViewById(R.id.tv_sort_1);
        tvSort2 = (TextView) findViewById(R.id.tv_sort_2);
        tvSort3 = (TextView) findViewById(R.id.tv_sort_3);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        tvSort1.setOnClickListener(this);
        tvSort2.setOnClickListener(this);
        tvSort3.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        // Highlights the default state before init; nothing is loaded here.
        initSortView();
    }

    /**
     * @param list       可筛选的属性
     * @param keepSelect 是否保留之前的排序和筛选
     * @param callback   回调（按当前排序筛选加载）
     */
    public void init(List<ValueVo1> list, boolean keepSelect, SimpleCallback callback) {
        this.callback = callback;
        // A null list becomes an empty one, so the popup and getAttrJson can iterate without a
        // null check.
        attrList = list == null ? new ArrayList<ValueVo1>() : list;
        if (!keepSelect) {
            sort = 0;
            attrJson = "[]";
            minPrice = "0";
            maxPrice = "0";
        }
        // Closes and drops any popup built earlier; the filter tap creates a new one on demand.
        dismiss();
        filterPop = null;
        // Loads at once with either the kept or the reset state.
        load();
    }

    /**
     * 关闭筛选弹框
     */
    public void dismiss() {
        if (filterPop != null && filterPop.isShowing()) {
            filterPop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort_1:
                sort = 0;
                load();
                break;
            case R.id.tv_sort_2:
                sort = 1;
                load();
                break;
            case R.id.tv_sort_3:
                // The price tab toggles: from 0 or 1 it gives 2, a second tap gives 3, and a
                // further tap gives 2 again.
                sort = sort == 2 ? 3 : 2;
                load();
                break;
            case R.id.tv_filter:
                if (filterPop == null) {
                    filterPop = new FilterPop();
                }
                // The filter tab only opens or closes the popup; loading happens on confirm.
                if (filterPop.isShowing()) {
                    filterPop.dismiss();
                } else {
                    filterPop.show();
                }
                break;
        }
    }

    private void load() {
        // If the popup is showing, closing it also fires its dismiss listener, which calls
        // initSortView and dismissPop.
        dismiss();
        initSortView();
        if (callback != null) {
            callback.load(sort, attrJson, minPrice, maxPrice);
        }
    }

    private void initSortView() {
        tvSort1.setSelected(sort == 0);
        tvSort2.setSelected(sort == 1);
        tvSort3.setSelected(sort == 2 || sort == 3);
        tvSort3.setText(sort == 3 ? "价格↓" : "价格↑");
        // Highlighted when any attribute is chosen or either price differs from "0"; for example
        // minPrice "10" with maxPrice "0" still highlights it.
        tvFilter.setSelected(!"[]".equals(attrJson) || !"0".equals(minPrice) || !"0".equals(maxPrice));
    }

    public class FilterPop extends PopupWindow {
        private EditText etMinPrice;
        private EditText etMaxPrice;
        private BaseAdapter<ValueVo1> adapter;

        public FilterPop() {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = View.inflate(getContext(), R.layout.dia_goods_filter, null);
            setContentView(contentView);
            // Focusable so the price fields can take keyboard input and the popup can close on
            // outside touches; the drawable with color 0 gives it a transparent background.
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            RecyclerView rvAttr = (RecyclerView) contentView.findViewById(R.id.rv_attr);
            etMinPrice = (EditText) contentView.findViewById(R.id.et_min_price);
            etMaxPrice = (EditText) contentView.findViewById(R.id.et_max_price);
            contentView.findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears the select flags in attrList and empties both price fields; the
                    // bar's state fields change only when confirm is tapped.
                    for (int i = 0; i < attrList.size(); i++) {
                        List<ValueVo> values = attrList.get(i).getFChildrenList();
                        for (int j = 0; values != null && j < values.size(); j++) {
                            values.get(j).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    etMinPrice.setText(null);
                    etMaxPrice.setText(null);
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm rebuilds the state from the current flags and fields, then load
                    // closes the popup and reloads with it.
                    attrJson = getAttrJson();
                    minPrice = getPrice(etMinPrice);
                    maxPrice = getPrice(etMaxPrice);
                    load();
                }
            });

            rvAttr.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new BaseAdapter<ValueVo1>(R.layout.item_goods_filter) {
                @Override
                protected void convert(BaseViewHolder helper, ValueVo1 item) {
                    helper.setText(R.id.tv_title, item.getFCaption());
                    RecyclerView rvValue = helper.getView(R.id.rv_value);
                    // The values of one attribute are laid out three per row.
                    rvValue.setLayoutManager(new GridLayoutManager(mContext, 3));
                    // A new inner adapter is created each time an attribute row is bound, wired to
                    // that row's value list.
                    final BaseAdapter<ValueVo> valueAdapter = new BaseAdapter<ValueVo>(R.layout.item_view_text) {
                        @Override
                        protected void convert(BaseViewHolder helper, ValueVo item) {
                            TextView tvKey = helper.getView(R.id.tv_key);
                            tvKey.setText(item.getFValue());
                            tvKey.setSelected(item.isSelect());
                        }
                    };
                    valueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            ValueVo valueVo = valueAdapter.getData().get(position);
                            // Toggling changes the shared ValueVo, so the choice shows again when
                            // the popup reopens and is read by getAttrJson on confirm.
                            valueVo.setSelect(!valueVo.isSelect());
                            valueAdapter.notifyDataSetChanged();
                        }
                    });
                    valueAdapter.bindToRecyclerView(rvValue);
                    valueAdapter.setNewData(item.getFChildrenList());
                }
            };
            adapter.bindToRecyclerView(rvAttr);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Recomputes the filter highlight that show forced on, so closing with no
                    // filter set turns it off again.
                    initSortView();
                    if (callback != null) {
                        callback.dismissPop();
                    }
                }
            });
        }

        public void show() {
            // Rebinds attrList on each show so flags set earlier appear again; prices equal to "0"
            // are shown as empty fields.
            adapter.setNewData(attrList);
            etMinPrice.setText("0".equals(minPrice) ? null : minPrice);
            etMaxPrice.setText("0".equals(maxPrice) ? null : maxPrice);
            showAsDropDown(GoodsSearchBar.this);
            tvFilter.setSelected(true);
            if (callback != null) {
                callback.showPop(this);
            }
        }

        private String getPrice(EditText editText) {
            String price = editText.getText().toString().trim();
            // Blank or whitespace-only input becomes "0", the no-filter value; other text is
            // passed on as typed, with no numeric check.
            return TextUtils.isEmpty(price) ? "0" : price;
        }

        /**
         * Adds one object per attribute that has at least one selected value, joining values with
         * commas; for example two chosen values "A" and "B" of one attribute give
         * [{"FFieldName":<its field>,"FValue":"A,B"}], and no selections give "[]".
         */
        private String getAttrJson() {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < attrList.size(); i++) {
                    ValueVo1 valueVo1 = attrList.get(i);
                    StringBuilder stringBuilder = new StringBuilder();
                    List<ValueVo> values = valueVo1.getFChildrenList();
                    for (int j = 0; values != null && j < values.size(); j++) {
                        if (values.get(j).isSelect()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(values.get(j).getFValue());
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FFieldName", valueVo1.getFFieldName());
                        jsonObject.put("FValue", stringBuilder.toString());
                        jsonArray.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                // On a JSON error the whole filter falls back to "[]", dropping every selection.
                return "[]";
            }
            return jsonArray.toString();
        }
    }

    /**
     * 筛选属性
     */
    public static class ValueVo1 extends GoodsAttrVo {
    }

    /**
     * load receives the bar's four state fields; showPop and dismissPop let the host react to the
     * popup opening and closing.
     */
    public static abstract class SimpleCallback {
        public abstract void load(int sort, String attrJson, String minPrice, String maxPrice);

        public abstract void showPop(PopupWindow popupWindow);

        public abstract void dismissPop();
    }
}
