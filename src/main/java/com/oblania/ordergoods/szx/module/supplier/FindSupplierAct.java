/*
 * Screen that lets the user find suppliers by filter and location, then join one. On create it
 * asks for the device location and loads the first page whether or not that succeeds. Separately
 * it fetches the trade list and then the province list to set up the search bar. Each search bar
 * choice updates the shared filter fields and calls initPage, which requests the list again with
 * every current filter and the coordinates. Joining a supplier appends the returned supplier to
 * UserModel, selects it and closes with RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.adapter.SupplierFindAdapter;
import com.oblania.ordergoods.szx.module.supplier.view.SupplierSearchBar;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.utils.LocationManager;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

public class FindSupplierAct extends ListAct<SupplierFindAdapter> {
    @BindView(R.id.ssb_header)
    SupplierSearchBar ssbHeader;
    @BindView(R.id.v_mask)
    View vMask;

    /**
     * Filters start empty, so the first request is unfiltered; the 全部 choice is also mapped to an
     * empty string.
     */
    private String trade = "";
    private String province = "";
    private String city = "";
    private String address = "";
    private String scope = "";
    private String name = "";
    /**
     * Coordinates stay null unless the location lookup succeeds, and are sent as they are.
     */
    private String longitude;
    private String latitude;

    @Override
    protected SupplierFindAdapter initAdapter() {
        return new SupplierFindAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_find;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发现供应商");
        listView.setBackgroundResource(R.color.white);

        LocationManager locationManager = new LocationManager(this);
        locationManager.location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                // The page still loads on failure, just without coordinates.
                Log.e("onLocationFailure", "onLocationFailure");
                initPage();
            }

            @Override
            public void onLocation(MapModel zone) {
                longitude = zone.getLongitude();
                latitude = zone.getLatitude();
                initPage();
            }
        });

        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask is made visible when a search bar popup opens, so tapping outside the
                // popup closes it here.
                ssbHeader.hintAll();
            }
        });

        //加入供应商
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_join:
                        final SupplierVo supplierVo = listAdapter.getData().get(position);
                        // Sends the machine id and the supplier name; the supplier returned by the
                        // server, not the list item, is what gets stored.
                        handleNet(Api.getApiCommonService().addSupplier(PhoneUtils.getMachineId(), supplierVo.getFName()), new NetCallBack<SupplierVo>(mActivity) {
                            @Override
                            public void doSuccess(SupplierVo vo) {
                                UserModel.getSuppliers().add(vo);

                                // Selects the supplier just appended; for example, with three
                                // suppliers now stored the position becomes 2.
                                UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);
                                // RESULT_OK tells the caller that the supplier list changed before
                                // this screen finishes.
                                FindSupplierAct.this.setResult(RESULT_OK);
                                FindSupplierAct.this.finish();
                            }
                        });
                        break;
                }
            }
        });

        // The trade and province lists load one after the other, and the search bar is set up only
        // once both calls succeed, with the trade list kept in the final vo.
        handleNet(Api.getApiCommonService().listSupplierTrade(), new NetCallBack<List<ValueVo>>() {
            @Override
            public void doSuccess(final List<ValueVo> vo) {
                handleNet(Api.getApiCommonService().listProvince(), new NetCallBack<List<ValueVo>>() {
                    @Override
                    public void doSuccess(List<ValueVo> list) {
                        ssbHeader.init(vo, list, new SupplierSearchBar.Listener() {
                            @Override
                            public void selectTrade(String text, String value) {
                                trade = value;
                                initPage();
                            }

                            @Override
                            public void query(String key) {
                                // Keyword search reuses the trade field, so a typed key replaces
                                // any selected trade and is sent in its place.
                                trade = key;
                                initPage();
                            }

                            @Override
                            public void hint() {
                                vMask.setVisibility(View.GONE);
                            }

                            @Override
                            public void query(String province, String city, String scope, String address, String name) {
                                // Province and city are stored as given, while the other three
                                // values turn the 全部 choice into an empty filter.
                                FindSupplierAct.this.province = province;
                                FindSupplierAct.this.city = city;
                                FindSupplierAct.this.scope = "全部".equals(scope) ? "" : scope;
                                FindSupplierAct.this.address = "全部".equals(address) ? "" : address;
                                FindSupplierAct.this.name = "全部".equals(name)?"":name;

                                initPage();
                            }

                            @Override
                            public void show(PopupWindow popupWindow) {
                                vMask.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void initPage() {
        // Each call sends all current filters and the coordinates in one request, so every filter
        // change reloads the full list; the result goes to initData.
        handleNet(Api.getApiTempService("https://login.example/YdhLogin/").listSupplierFind(PhoneUtils.getMachineId(), trade, province, city, address, scope, name, longitude, latitude), new NetCallBack<List<SupplierVo>>(loadLayout) {
            @Override
            public void doSuccess(List<SupplierVo> vo) {
                initData(vo);
            }
        });
    }

}
