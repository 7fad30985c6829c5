/*
 * Search entry screen that shows the user's past keywords and popular keywords as chips. A search
 * can start from typed text, the keyboard search action, the search button or a tapped chip. Every
 * path ends in search, which either returns the keyword to the caller or opens the results list,
 * depending on the flag extra. The clear button asks the API to delete the history and empties the
 * history section once that succeeds.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.KeyWordsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.SearchKeyWordsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 商品搜索
 * flag为1时把搜索值返回上一页，否则打开搜索结果
 */
public class GoodsSearchAct extends BaseAct {
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    private KeyWordsAdapter historyAdapter;
    private KeyWordsAdapter hotAdapter;
    /**
     * 1 means the keyword is returned as the activity result. Any other value, including the
     * default 0 when the extra is missing, opens GoodsSearchListAct.
     */
    private int flag;

    @Override
    protected int getContentView() {
        return R.layout.act_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索");
        flag = getIntent().getIntExtra("flag", 0);

        historyAdapter = new KeyWordsAdapter(R.drawable.img_text_bg_gray);
        hotAdapter = new KeyWordsAdapter(R.drawable.img_text_bg_orange);
        initKeyWordsView(rvHistory, historyAdapter);
        initKeyWordsView(rvHot, hotAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        initPage();
    }

    private void initKeyWordsView(RecyclerView recyclerView, final KeyWordsAdapter adapter) {
        // Chips flow in rows with scrolling turned off in the layout manager, and
        // SpacingItemDecoration spaces items by 5 and 5.
        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(this).setOrientation(OrientationHelper.VERTICAL).setScrollingEnabled(false).build());
        recyclerView.addItemDecoration(new SpacingItemDecoration(5, 5));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tapped chip's FValue goes through the same empty check and routing as typed
                // text.
                search(adapter.getData().get(position).getFValue());
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void initPage() {
        // Fetches history and hot keywords in one request.
        handleNet(Api.getApiService().getSearchKeyWords(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                ""), new NetCallBack<SearchKeyWordsVo>() {
            @Override
            public void doSuccess(SearchKeyWordsVo vo) {
                historyAdapter.setNewData(vo.getFHisKeyWords());
                hotAdapter.setNewData(vo.getFHotKeyWords());
                // Each section is shown only when its list has items. BaseQuickAdapter.setNewData
                // stores an empty list for null, so a missing list hides its section.
                llHistory.setVisibility(historyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
                llHot.setVisibility(hotAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void search(String value) {
        // Callers trim first, so input of only spaces also ends here with the prompt.
        if (TextUtils.isEmpty(value)) {
            toastFail("请输入搜索内容");
            return;
        }
        if (flag == 1) {
            Intent intent = new Intent();
            intent.putExtra("value", value);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Opens a keyword search with group 0 and an empty brand, which makes the results
            // screen use its general goods request.
            GoodsSearchListAct.action(0, value, "", this);
        }
    }

    @Override
    @OnClick({R.id.tv_search, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search(etSearch.getText().toString().trim());
                break;
            case R.id.iv_clear:
                handleNet(Api.getApiService().clearSearchKeyWords(UserModel.getUser().getSupplierId(), UserModel.getUser().getId()), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // History is cleared locally only after the request succeeds, so a failed
                        // request leaves the chips visible.
                        historyAdapter.setNewData(null);
                        llHistory.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }
}
