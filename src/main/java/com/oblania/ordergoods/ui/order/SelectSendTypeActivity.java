/*
 * Lists the delivery methods passed in the intent, marks the one equal to the current default, and
 * hands the tapped choice back through a sticky EventBus event before closing. The close icon
 * finishes without posting anything, so the caller gets no new event.
 */
package com.oblania.ordergoods.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.OrderDetailBean;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectSendTypeActivity extends BaseActivity {
    /**
     * The empty list set here is replaced in initView by the "FDeliveryList" extra, which must be
     * present and non-null or createUnitView throws on size().
     */
    private List<OrderDetailBean.OrderDetailValueData> FDeliveryList = new ArrayList<OrderDetailBean.OrderDetailValueData>();

    private ImageView ivClose;
    private LinearLayout llUnit;
    private String sendTypeDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_unit);
        initView();
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_select_unit_close);
        llUnit = (LinearLayout) findViewById(R.id.ll_select_unit);
        sendTypeDefault = getIntent().getExtras().getString("sendTypeDefault");
        FDeliveryList = (List<OrderDetailBean.OrderDetailValueData>) getIntent().getExtras().getSerializable("FDeliveryList");
        createUnitView();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 配送方式列表
     */
    private void createUnitView() {
        // Clearing first keeps child index j equal to list index j, which the click handler relies
        // on when it repaints the marks.
        llUnit.removeAllViews();
        int size = FDeliveryList.size();
        for (int i = 0; i < size; i++) {
            final OrderDetailBean.OrderDetailValueData orderDetailValueData = FDeliveryList.get(i);
            final View convertView = View.inflate(this, R.layout.item_select_unit, null);
            TextView tvUnit = (TextView) convertView.findViewById(R.id.tv_item_select_unit);
            ImageView ivSelect = (ImageView) convertView.findViewById(R.id.iv_item_select_unit_select);
            //记录position
            convertView.setTag(i);
            // sendTypeDefault must be non-null; if several entries share the default value, each
            // of them is marked.
            if (sendTypeDefault.equals(orderDetailValueData.getFValue())) {
                ivSelect.setBackgroundResource(R.drawable.iv_product_detail_select);
            } else {
                ivSelect.setBackgroundResource(R.drawable.iv_product_detail_no_select);
            }
            tvUnit.setText(orderDetailValueData.getFValue());
            llUnit.addView(convertView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's tag is the Integer index set above, so casting it back picks the
                    // matching entry; for example, the third row posts FDeliveryList.get(2).
                    EventBus.getDefault().postSticky(new EventBusUtil(FDeliveryList.get((int) convertView.getTag())));
                    // Repaints every row so only the tapped one shows the selected drawable, just
                    // before the screen finishes.
                    for (int j = 0; j < size; j++) {
                        if (j == (int) convertView.getTag()) {
                            llUnit.getChildAt(j).findViewById(R.id.iv_item_select_unit_select).setBackgroundResource(R.drawable.iv_product_detail_select);
                        } else {
                            llUnit.getChildAt(j).findViewById(R.id.iv_item_select_unit_select).setBackgroundResource(R.drawable.iv_product_detail_no_select);
                        }
                    }
                    finish();
                }
            });
        }
    }
}
