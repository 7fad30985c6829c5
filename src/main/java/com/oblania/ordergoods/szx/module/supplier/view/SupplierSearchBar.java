/*
 * A search bar with two toggle headers: one opens a grid of trade tags and the other opens a
 * filter panel with province, city, business scope, address and company fields. Both panels are
 * popup windows dropped below the bar, and at most one is open at a time. They report opening,
 * closing and confirmed queries through the Listener. The province and city pickers are further
 * popups whose lists come from the common API's listCity call, and they write their choice back
 * into the filter panel's text views. State is shared through the outer fields: trade, province
 * and city lists plus the popup references. init must run after the bar is laid out and before any
 * header is tapped.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.ui.DrawableView.DrawableTextView;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索栏
 */

public class SupplierSearchBar extends FrameLayout {
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_1)
    DrawableTextView tv1;
    @BindView(R.id.tv_2)
    DrawableTextView tv2;
    /**
     * Kept so the inner popup classes can inflate their layouts with the bar's context.
     */
    private Context context;
    private TradePop tradePop;
    private FilterPop filterPop;
    private ProvincePop provincePop;
    /**
     * Reuses the ProvincePop class for the city list. It stays null until a city list has been
     * loaded, and it is set back to null while a reset reloads that list.
     */
    private ProvincePop cityPop;
    /**
     * Replaced by the edited copies when the trade popup is confirmed, so it always holds the last
     * confirmed selection.
     */
    private List<ValueVo> tradeList;
    private List<ValueVo> provinceList;
    /**
     * Filled only by listCity callbacks. Each new province choice, and each reset away from the
     * first province, overwrites it.
     */
    private List<ValueVo> cityList;
    /**
     * Receives popup show/hide notifications and both query forms.
     */
    private Listener listener;

    /**
     * Inflates the bar layout directly into this FrameLayout, then binds the header views declared
     * above.
     */
    public SupplierSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_supplier_search_bar, this);
        ButterKnife.bind(this);
    }

    /**
     * 隐藏行业和筛选弹框
     */
    public void hintAll() {
        // Both popups are created in init, so before that call this method does nothing.
        if (tradePop != null) {
            tradePop.hide();
        }
        if (filterPop != null) {
            filterPop.hide();
        }
    }

    /**
     * Builds both popups from the bar's current width. getWidth() is zero until the bar has been
     * laid out, so calling this too early gives zero-width popups.
     */
    public void init(List<ValueVo> tradeList, List<ValueVo> provinceList, Listener myListener) {
        listener = myListener;
        this.tradeList = tradeList;
        tradePop = new TradePop(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.provinceList = provinceList;
        // The panel takes two thirds of the screen width, for example 1080 * 2 / 3 = 720 pixels.
        filterPop = new FilterPop(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.getScreenWidth() * 2 / 3);
    }

    /**
     * Each header toggles its own popup and closes the other one first. A tap before init finds a
     * null popup and is ignored.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                if (tradePop == null) {
                    return;
                }
                if (tradePop.isShowing()) {
                    tradePop.hide();
                } else {
                    // Hiding the filter panel here means its dismiss listener runs before the
                    // trade popup opens, so tv2's highlight is recomputed.
                    filterPop.hide();
                    tradePop.show(this, tradeList);
                }
                break;
            case R.id.tv_2:
                if (filterPop == null) {
                    return;
                }
                if (filterPop.isShowing()) {
                    filterPop.hide();
                } else {
                    tradePop.hide();
                    filterPop.show(this);
                }
                break;
        }
    }

    /**
     * Callbacks to the host: show/hint when a popup opens or closes, query(String) with the
     * comma-joined trades, and query with the five filter values.
     */
    public interface Listener {
        void show(PopupWindow popupWindow);

        void hint();

        void selectTrade(String selectTrade, String inputTrade);

        void query(String selectTrades);

        void query(String selectProvince, String selectCity, String inputBusiScope, String inputAddress, String inputFName);
    }

    /**
     * Multi-select grid of trade values with reset and confirm actions. Edits apply to clones and
     * only reach tradeList on confirm.
     */
    public class TradePop extends PopupWindow {
        @BindView(R.id.rv_attr)
        RecyclerView rvAttr;
        @BindView(R.id.tv_reset)
        AppCompatTextView tvReset;
        @BindView(R.id.tv_confirm)
        AppCompatTextView tvConfirm;
        /**
         * Number of items toggled on since this popup was created. It only drives whether the
         * reset button is enabled.
         */
        private int selectCount;
        private List<ValueVo> valueVoList = new ArrayList<>();
        private BaseAdapter<ValueVo> adapter;

        /**
         * Opens below the given view and marks tv1 as selected. It then loads fresh clones of the
         * list, so toggles made in a session that ends without confirm are discarded.
         */
        public void show(View view, List<ValueVo> list) {
            showAsDropDown(view);
            listener.show(this);
            tv1.setSelected(true);
            valueVoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                valueVoList.add(list.get(i).clone());
            }
            adapter.setNewData(valueVoList);
        }

        public void hide() {
            dismiss();
        }

        public TradePop(int width, int height) {
            super(width, height);
            View contentView = View.inflate(context, R.layout.dia_list_reset_confirm, null);
            setContentView(contentView);
            ButterKnife.bind(this, contentView);
            // A tap on the content view's own background closes the popup.
            getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            // Four tags per row.
            rvAttr.setLayoutManager(new GridLayoutManager(contentView.getContext(), 4));
            adapter = new BaseAdapter<ValueVo>(R.layout.item_view_text) {
                @Override
                protected void convert(BaseViewHolder helper, ValueVo item) {
                    TextView tvKey = (TextView) helper.getView(R.id.tv_key);
                    tvKey.setText(item.getFValue());
                    tvKey.setSelected(item.isSelect());
                    helper.addOnClickListener(R.id.tv_key);
                }
            };
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_key:
                            // The view's selected state is flipped first, and the model and
                            // counter then follow it. For example, two taps on the same tag raise
                            // selectCount to 1 and then back to 0.
                            view.setSelected(!view.isSelected());
                            if (view.isSelected()) {
                                adapter.getItem(position).setSelect(true);
                                selectCount++;
                            } else {
                                adapter.getItem(position).setSelect(false);
                                selectCount--;
                            }
                            tvReset.setEnabled(selectCount > 0);
                            break;
                    }
                }
            });
            adapter.bindToRecyclerView(rvAttr);
            // On every close, tv1 stays highlighted only if the confirmed tradeList contains a
            // selected item. The loop stops at the first selected entry.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    listener.hint();
                    for (int i = 0; i < tradeList.size(); i++) {
                        if (tradeList.get(i).isSelect()) {
                            tv1.setSelected(true);
                            break;
                        } else {
                            tv1.setSelected(false);
                        }
                    }
                }
            });
        }

        @OnClick({R.id.tv_confirm, R.id.tv_reset})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    // Joins the selected values with commas in list order. For example, A and C
                    // selected give "A,C", and nothing selected gives an empty string.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ValueVo valueVo = adapter.getData().get(i);
                        if (valueVo.isSelect()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(valueVo.getFValue());
                        }
                    }
                    listener.query(stringBuilder.toString());
                    // Adopts the edited clones as the confirmed list, which the dismiss listener
                    // triggered by hide() then inspects.
                    tradeList = adapter.getData();
                    hide();
                    break;
                case R.id.tv_reset:
                    // Clears every selection in the displayed copy only. tradeList is untouched
                    // until confirm.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    selectCount = 0;
                    tvReset.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Filter panel. The text views show the current edits, and each view's tag holds the value
     * last sent with query. Tags are null until the first query.
     */
    public class FilterPop extends PopupWindow {
        @BindView(R.id.tv_query)
        AppCompatTextView tvQuery;
        @BindView(R.id.ll_parent)
        LinearLayout llParent;
        @BindView(R.id.tv_province)
        AppCompatTextView tvProvince;
        @BindView(R.id.ll_province)
        LinearLayout llProvince;
        @BindView(R.id.tv_city)
        AppCompatTextView tvCity;
        @BindView(R.id.ll_city)
        LinearLayout llCity;
        @BindView(R.id.tv_scope)
        AppCompatTextView tvScope;
        @BindView(R.id.ll_scope)
        LinearLayout llScope;
        @BindView(R.id.tv_address)
        AppCompatTextView tvAddress;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.tv_company)
        AppCompatTextView tvCompany;
        @BindView(R.id.ll_company)
        LinearLayout llCompany;

        /**
         * panelWidth sets the inner panel's width, while the popup itself spans the given width.
         */
        public FilterPop(int width, int height, int panelWidth) {
            super(width, height);
            View contentView = View.inflate(context, R.layout.dia_supplier_query, null);
            setContentView(contentView);
            ButterKnife.bind(this, contentView);
            llParent.getLayoutParams().width = panelWidth;
            getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            // Highlights tv2 when any queried value differs from its default: the first province,
            // the first city or "全部". With no tags set, the header goes unhighlighted.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    if ((tvProvince.getTag() != null && !tvProvince.getTag().toString().equals(provinceList.get(0).getFValue())) ||
                            (tvCity.getTag() != null && !tvCity.getTag().toString().equals(cityList.get(0).getFValue())) ||
                            (tvScope.getTag() != null && !tvScope.getTag().toString().equals("全部")) ||
                            (tvAddress.getTag() != null && !tvAddress.getTag().toString().equals("全部")) ||
                            (tvCompany.getTag() != null && !tvCompany.getTag().toString().equals("全部"))) {
                        tv2.setSelected(true);
                    } else {
                        tv2.setSelected(false);
                    }
                    listener.hint();
                }
            });
            // The province picker reads filterPop.tvProvince, and filterPop is assigned only after
            // this constructor returns. Posting the creation defers it until then, and until the
            // bar has a position on screen.
            post(new Runnable() {
                @Override
                public void run() {
                    provincePop = new ProvincePop(1);
                }
            });
        }

        /**
         * Restores each field from its tag, so edits left without pressing query are reverted on
         * reopening.
         */
        public void show(View view) {
            showAsDropDown(view);
            listener.show(this);
            tv2.setSelected(true);
            if (tvProvince.getTag() != null) {
                tvProvince.setText(tvProvince.getTag().toString());
            }
            if (tvCity.getTag() != null) {
                tvCity.setText(tvCity.getTag().toString());
            }
            if (tvScope.getTag() != null) {
                tvScope.setText(tvScope.getTag().toString());
            }
            if (tvAddress.getTag() != null) {
                tvAddress.setText(tvAddress.getTag().toString());
            }
            if (tvCompany.getTag() != null) {
                tvCompany.setText(tvCompany.getTag().toString());
            }
        }

        public void hide() {
            dismiss();
        }

        @OnClick({R.id.ll_province, R.id.ll_city, R.id.ll_scope, R.id.ll_address, R.id.ll_company, R.id.tv_query, R.id.tv_reset})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_province:
                    provincePop.show(SupplierSearchBar.this);
                    break;
                case R.id.ll_city:
                    // The city picker exists only once a city list has loaded, so until then a tap
                    // on the city row does nothing.
                    if (cityPop != null) {
                        cityPop.show(SupplierSearchBar.this);
                    }
                    break;
                case R.id.ll_scope:
                    // The current text is passed in so the input dialog opens prefilled. Types 1,
                    // 2 and 3 map to scope, address and company.
                    showInputDia(1, tvScope.getText().toString());
                    break;
                case R.id.ll_address:
                    showInputDia(2, tvAddress.getText().toString());
                    break;
                case R.id.ll_company:
                    showInputDia(3, tvCompany.getText().toString());
                    break;
                case R.id.tv_reset:
                    // The province is set back to the first entry and its cities are reloaded only
                    // when another province is chosen. cityPop is nulled while the request is
                    // pending.
                    if (provincePop != null && provincePop.selectPosition != 0) {
                        provincePop.provinceAdapter.getData().get(provincePop.selectPosition).setSelect(false);
                        provincePop.selectPosition = 0;
                        provinceList.get(0).setSelect(true);
                        provincePop.provinceAdapter.notifyDataSetChanged();
                        cityPop = null;
                        Helper.handleNet(Api.getApiCommonService().listCity(provinceList.get(0).getFValue()), new NetCallBack<List<ValueVo>>() {
                            @Override
                            public void doSuccess(List<ValueVo> vo) {
                                cityList = vo;
                                cityPop = new ProvincePop(2);
                            }
                        });
                    }
                    // Resets the displayed values but not the tags, so a reset takes effect only
                    // after query is pressed.
                    tvProvince.setText(provinceList.get(0).getFValue());
                    tvCity.setText(cityList.get(0).getFValue());
                    tvScope.setText("全部");
                    tvAddress.setText("全部");
                    tvCompany.setText("全部");
                    break;
                case R.id.tv_query:
                    listener.query(tvProvince.getText().toString().trim(), tvCity.getText().toString().trim(), tvScope.getText().toString().trim(), tvAddress.getText().toString().trim(), tvCompany.getText().toString().trim());
                    // Stores what was just queried. show() restores these values later, and the
                    // dismiss listener compares against them.
                    tvProvince.setTag(tvProvince.getText().toString().trim());
                    tvCity.setTag(tvCity.getText().toString().trim());
                    tvScope.setTag(tvScope.getText().toString().trim());
                    tvAddress.setTag(tvAddress.getText().toString().trim());
                    tvCompany.setTag(tvCompany.getText().toString().trim());
                    hide();
                    break;
            }
        }
    }

    /**
     * A single-choice list popup. Type 1 lists provinces and drives city loading, and any other
     * type lists cityList and writes to the city field.
     */
    public class ProvincePop extends PopupWindow {
        @BindView(R.id.list_view)
        RecyclerView listView;
        @BindView(R.id.ll_content)
        FrameLayout llContent;
        private BaseAdapter<ValueVo> provinceAdapter;
        /**
         * Index of the checked item, starting at 0, so the first entry is preselected.
         */
        private int selectPosition;

        public void show(View view) {
            showAsDropDown(view);
        }

        public void hide() {
            dismiss();
        }

        public ProvincePop(int type) {
            /** 计算pop的高度 */
            int[] location = new int[2];
            SupplierSearchBar.this.getLocationInWindow(location);
            // The space below the bar. For example, with a 1920 px screen, the bar's top at 300
            // and a height of 120, the popup is 1920 - 120 - 300 = 1500 px tall.
            int y = ScreenUtils.getScreenHeight() - SupplierSearchBar.this.getHeight() - location[1];
            /** 构造ui */
            View contentView = View.inflate(context, R.layout.dia_province, null);
            setContentView(contentView);
            setWidth(ScreenUtils.getScreenWidth());
            setHeight(y);
            ButterKnife.bind(this, contentView);
            setFocusable(true);
            // The visible list covers two thirds of the screen width, and the remaining content
            // area acts as a tap-to-close backdrop.
            llContent.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;
            getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            /** 适配器 */
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            listView.addItemDecoration(new DividerItemDecoration());
            provinceAdapter = new BaseAdapter<ValueVo>(R.layout.item_view_text_1) {
                @Override
                protected void convert(BaseViewHolder helper, ValueVo item) {
                    TextView tvText = (TextView) helper.getView(R.id.tv_text);
                    tvText.setText(item.getFValue());
                    tvText.setSelected(item.isSelect());
                }
            };
            // Type 1 binds provinceList, fetches cities for the preselected province and builds
            // cityPop when they arrive.
            if (type == 1) {
                provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The popup closes on every tap. Re-tapping the current item changes
                        // nothing else.
                        hide();
                        if (selectPosition != position) {
                            provinceAdapter.getData().get(selectPosition).setSelect(false);
                            ValueVo valueVo = provinceAdapter.getData().get(position);
                            filterPop.tvProvince.setText(valueVo.getFValue());
                            selectPosition = position;
                            valueVo.setSelect(true);
                            provinceAdapter.notifyDataSetChanged();
                            // Until this request succeeds, the previous cityPop and cityList
                            // remain in place.
                            Helper.handleNet(Api.getApiCommonService().listCity(provinceList.get(position).getFValue()), new NetCallBack<List<ValueVo>>() {
                                @Override
                                public void doSuccess(List<ValueVo> vo) {
                                    cityList = vo;
                                    cityPop = new ProvincePop(2);
                                }
                            });
                        }
                    }
                });

                // Marks the entry at selectPosition, initially the first, and shows it in the
                // filter panel before any user choice.
                ValueVo valueVo = provinceList.get(selectPosition);
                valueVo.setSelect(true);
                filterPop.tvProvince.setText(valueVo.getFValue());
                provinceAdapter.setNewData(provinceList);
                Helper.handleNet(Api.getApiCommonService().listCity(provinceList.get(selectPosition).getFValue()), new NetCallBack<List<ValueVo>>() {
                    @Override
                    public void doSuccess(List<ValueVo> vo) {
                        cityList = vo;
                        cityPop = new ProvincePop(2);
                    }
                });
            } else {
                provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        hide();
                        if (selectPosition != position) {
                            provinceAdapter.getData().get(selectPosition).setSelect(false);
                            ValueVo valueVo = provinceAdapter.getData().get(position);
                            filterPop.tvCity.setText(valueVo.getFValue());
                            selectPosition = position;
                            valueVo.setSelect(true);
                            provinceAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // A city picker starts on the first city and shows it at once. This is why tvCity
                // updates as soon as a new list loads.
                ValueVo valueVo = cityList.get(selectPosition);
                valueVo.setSelect(true);
                filterPop.tvCity.setText(valueVo.getFValue());
                provinceAdapter.setNewData(cityList);
            }
            provinceAdapter.bindToRecyclerView(listView);
        }
    }

    /**
     * Opens a dialog to edit one text filter. "全部" stands for no filter, so it is shown as an
     * empty box, and an empty trimmed entry is written back as "全部".
     */
    private void showInputDia(int type, String text) {
        if ("全部".equals(text)) {
            text = "";
        }
        View diaView = View.inflate(getContext(), R.layout.dia_input, null);
        XEditText etValue = (XEditText) diaView.findViewById(R.id.et_value);
        if (type == 1) {
            etValue.setHint("经营范围包含文字");
        } else if (type == 2) {
            etValue.setHint("地址包含文字");
        } else if (type == 3) {
            etValue.setHint("企业包含文字");
        }
        etValue.setText(text);
        // Places the cursor after the prefilled text.
        etValue.setSelection(text.length());
        AppCompatButton btnQuery = (AppCompatButton) diaView.findViewById(R.id.btn_query);
        // The button's handler dismisses this dialog, so it is created before the listener is
        // attached.
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(diaView).create();
        btnQuery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes only into the filter panel's text. Nothing is queried until tv_query is
                // pressed.
                if (type == 1) {
                    filterPop.tvScope.setText(TextUtils.isEmpty(etValue.getTrimmedString()) ? "全部" : etValue.getTrimmedString());
                } else if (type == 2) {
                    filterPop.tvAddress.setText(TextUtils.isEmpty(etValue.getTrimmedString()) ? "全部" : etValue.getTrimmedString());
                } else if (type == 3) {
                    filterPop.tvCompany.setText(TextUtils.isEmpty(etValue.getTrimmedString()) ? "全部" : etValue.getTrimmedString());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
