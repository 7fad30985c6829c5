/*
 * Runs the search screen: on open it fetches hot words, search history and a goods list in one
 * request and builds three sections from them. Hot and history words become tappable tags in two
 * FlowLayouts, and goods become inflated rows. Tapping a tag, or the search button with the typed
 * text, opens SearchResultActivity with a "searchValue" extra, while a goods row opens
 * ProductDetailActivity with "itemId". Clearing history shows a progress dialog, asks the server
 * to clear, and closes the dialog in either callback. A separate link switches MainActivity's
 * static pager to page 2 before starting MainActivity.
 */
package com.oblania.ordergoods.ui.clasification;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.ClassificationAPI;
import com.oblania.ordergoods.bean.ClassificationSearchBean;
import com.oblania.ordergoods.bean.HomeDivideBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.view.FlowLayout;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ImageUtils;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 搜索界面
 */
public class ClasificationSearchActivity extends BaseActivity{

    private LinearLayout llBack;
    private EditText editSearch;
    private LinearLayout llEveryBuy;
    private FlowLayout flOften,flHistory;
    private RelativeLayout rlClearHistory;
    private TextView tvEmpty;
    private TextView tvSearch;
    /**
     * Read once in initView and used in both the search and clear-history URLs.
     */
    private String _ydhid;

    private LinearLayout llToDhd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_classification_search);
        initView();
    }

    private void initView() {
        _ydhid = DataStorage.getData(this, "ydhid");
        flOften = (FlowLayout) findViewById(R.id.fl_classification_often);
        flHistory = (FlowLayout) findViewById(R.id.fl_classification_histroy);
        rlClearHistory = (RelativeLayout) findViewById(R.id.rl_classification_history_clear);
        llEveryBuy = (LinearLayout) findViewById(R.id.ll_classification_every_buy);
        rlClearHistory.setOnClickListener(this);
        llBack = (LinearLayout)findViewById(R.id.ll_search_back);
        llBack.setOnClickListener(this);
        tvEmpty = (TextView)findViewById(R.id.tv_classification_empty);
        // Hidden until the search response says whether any history exists.
        tvEmpty.setVisibility(View.GONE);
        tvSearch = (TextView)findViewById(R.id.tv_search_classification);
        tvSearch.setOnClickListener(this);
        editSearch =(EditText) findViewById(R.id.edit_classificaton_search);
        llToDhd = (LinearLayout)findViewById(R.id.ll_to_dhd_ssjg);
        // This view gets its own listener, not the shared onClick switch below.
        llToDhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("点击了","fanhui");
                // MainActivity.mViewPager is a static field, so this line needs a MainActivity to
                // have already set it; page 2 is chosen before MainActivity is brought up.
                MainActivity.mViewPager.setCurrentItem(2);
                IntentUtil.mStartActivity(ClasificationSearchActivity.this, MainActivity.class);
            }
        });
        // Called last, because the response callback writes into the views found above.
        getSearch();
    }

    @Override
    public void onClick(View view) {
        // BaseActivity sees the click first; the switch then handles only this screen's ids.
        super.onClick(view);
        switch ((view.getId())) {
            case R.id.rl_classification_history_clear:
                //清除历史记录
                DialogUtil.showRoundProcessDialog(this,"正在清除数据...");
                clearHistory();
                break;
            case R.id.ll_search_back:
                finish();
                break;
            case R.id.tv_search_classification:
                Bundle bundle = new Bundle();
                // The text is passed as typed, with no trimming, so an empty search is also sent
                // on.
                bundle.putString("searchValue", editSearch.getText().toString());
                IntentUtil.mStartActivityWithBundle(this, SearchResultActivity.class, bundle);
                break;
            default:
                break;
        }
    }
   //  获取标签搜索
   public void getSearch(){
       // URL = service address + ClassificationAPI path, built from the login result, the service
       // address again and _ydhid.
       OkHttpClientManager.getAsyn(DataStorage.getData(this, "serviceAddress") + ClassificationAPI.getCicSearchUrl(DataStorage.getLoginData(this).getResult(),
               DataStorage.getData(this, "serviceAddress"), _ydhid), new OkHttpClientManager.ResultCallback<ClassificationSearchBean>() {

           @Override
           public void onResponse(ClassificationSearchBean result) {
               Log.e("result", result.toString());
               // Each section is filled only when its list is non-null, so a missing list leaves
               // that section as the layout defines it.
               if (result.getSuccess().equals("1")){
                   if (result.getResult() !=null){
                       ClassificationSearchBean.ClassificationSearchData classificationSearchData = result.getResult();
                       if (classificationSearchData.getFHotWord() !=null){
                           createOftenView(classificationSearchData.getFHotWord());
                       }
                       // A null history shows the empty text, but an empty non-null list hides it
                       // and adds no tags.
                       if (classificationSearchData.getFHistoryWord() !=null){
                           tvEmpty.setVisibility(View.GONE);
                           createHistoryView(classificationSearchData.getFHistoryWord());
                       }else{
                           tvEmpty.setVisibility(View.VISIBLE);
                       }
                       if (classificationSearchData.getFGoodsList() != null){
                           createKindView(classificationSearchData.getFGoodsList());
                       }
                   }
               }else{
                   ToastUtil.showToast(ClasificationSearchActivity.this, result.getMessage());
               }
           }

           @Override
           public void onError(Request request, Exception e) {
               // Errors are only logged; no toast appears and no section is filled.
               Log.e("result", "" + e);
           }
       });
   }
    //清除历史记录
    public void clearHistory(){
        OkHttpClientManager.getAsyn(DataStorage.getData(this, "serviceAddress") + ClassificationAPI.clearHistoryUrl(DataStorage.getLoginData(this).getResult(),_ydhid),
                new OkHttpClientManager.ResultCallback<ClassificationSearchBean>() {

                    @Override
                    public void onResponse(ClassificationSearchBean result) {
                        Log.e("result", result.toString());
                        // The dialog is closed before the success check, so it closes on both
                        // outcomes.
                        DialogUtil.closeRoundProcessDialog();
                        if (result.getSuccess().equals("1")){
                            // Only the local tags are removed; tvEmpty keeps its current
                            // visibility.
                            flHistory.removeAllViews();
                            ToastUtil.showToast(ClasificationSearchActivity.this, "清除成功");
                        }else{
                            ToastUtil.showToast(ClasificationSearchActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("result", "" + e);
                        // A failed clear closes the dialog without telling the user, and the
                        // history tags stay.
                        DialogUtil.closeRoundProcessDialog();
                    }
                });
    }

    /**
     * 每日必购动态生成view
     *
     */
    private void createKindView(final List<HomeDivideBean.HomeDivideData> FGoodsList) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        llEveryBuy.removeAllViews();
        int size = FGoodsList.size();
        for (int i = 0; i < size; i++) {
            HomeDivideBean.HomeDivideData homeDivideData = FGoodsList.get(i);
            final View convertView = View.inflate(this, R.layout.item_other_product, null);
            // The row index is stored as the tag and read back in the click listener to find its
            // goods item.
            convertView.setTag(i);
            TextView tvTitle = (TextView)convertView.findViewById(R.id.tv_item_other_product_title);
            TextView tvIsNew = (TextView) convertView.findViewById(R.id.tv_item_other_product_is_new);
            TextView tvMoney = (TextView)convertView.findViewById(R.id.tv_item_other_product_money);
            TextView tvMoneyMin = (TextView)convertView.findViewById(R.id.tv_item_other_product_money_min);
            TextView tvMoneyBefore = (TextView)convertView.findViewById(R.id.tv_item_other_product_before);
            ImageView ivIcon = (ImageView)convertView.findViewById(R.id.iv_item_other_product_icon);
            TextView tvRank = (TextView)convertView.findViewById(R.id.tv_item_other_product_rank);
            TextView tvRankTime = (TextView)convertView.findViewById(R.id.tv_item_other_product_rank_time);
            TextView tvRankSpecial = (TextView)convertView.findViewById(R.id.tv_item_other_product_rank_special);
            LinearLayout llMoney = (LinearLayout)convertView.findViewById(R.id.ll_orther_product_money);

            // The strike-through marks the price shown before the discount.
            tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            // Read for each row; only "0" shows the price block, and any other value hides it.
            String isClose = DataStorage.getData(this,"isClose");
            if (isClose.equals("0")){//不关闭价格
                llMoney.setVisibility(View.VISIBLE);
                tvMoney.setText(homeDivideData.getFPrice());
                tvMoneyMin.setText(homeDivideData.getFUnit());
                // An empty pre-discount price hides that text; otherwise it gets a "¥" prefix, so
                // "25.00" shows as "¥25.00".
                if (homeDivideData.getFBzkPrice().equals("")){
                    tvMoneyBefore.setVisibility(View.GONE);
                }else {
                    tvMoneyBefore.setVisibility(View.VISIBLE);
                    tvMoneyBefore.setText("¥"+homeDivideData.getFBzkPrice());
                }
            }else{
                llMoney.setVisibility(View.GONE);
            }

            // Any exception from loading the image is ignored, and the row is still added below.
            try {
                ImageUtils.setImage(DataStorage.getData(this, "serviceAddress") + homeDivideData.getFImageUrl(), ivIcon,
                        R.drawable.iv_defalute_icon, R.drawable.iv_defalute_icon, R.drawable.iv_defalute_icon);
            } catch (Exception e) {
                //do nothing
            }
            // Only "1" marks a new item: the badge shows and the title starts with two full-width
            // spaces; otherwise the plain name is used.
            if (homeDivideData.getFnewGoods().equals("1")) {
                tvIsNew.setVisibility(View.VISIBLE);
                tvTitle.setText("　　" + homeDivideData.getFName());
            } else {
                tvIsNew.setVisibility(View.GONE);
                tvTitle.setText(homeDivideData.getFName());
            }
            llEveryBuy.addView(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns the item id into the String the bundle needs.
                    bundle.putString("itemId", "" + FGoodsList.get((Integer) convertView.getTag()).getFItemID());
                    IntentUtil.mStartActivityWithBundle(ClasificationSearchActivity.this, ProductDetailActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 常用标签动态生成view
     *
     */
    private void createOftenView(final List<ClassificationSearchBean.SearchData> FHotWord) {
        // Clearing first keeps repeated calls from duplicating tags.
        flOften.removeAllViews();
        int size = FHotWord.size();
        for (int i = 0; i < size; i++) {
            final LinearLayout llName = new LinearLayout(this);
            // Every tag container gets id 132 and every label gets 133, so the ids repeat across
            // tags; clicks find their word through the index tag instead.
            llName.setId(132);
            llName.setTag(i);
            llName.setBackgroundResource(R.drawable.shape_red_line_bg);
            TextView tvName = new TextView(this);
            tvName.setId(133);
            tvName.setText(FHotWord.get(i).getFValue());
            tvName.setTextColor(getResources().getColor(R.color.defalute_text_color));
            tvName.setTextSize(12);
            // These margins act as the tag's inner padding, in raw pixels: 42 left and right, 14
            // top and bottom.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 42;
            lp1.topMargin = 14;
            lp1.rightMargin = 42;
            lp1.bottomMargin = 14;
            llName.addView(tvName, lp1);
            // 40 px left and bottom margins space the tags within the flow layout.
            FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = 40;
            lp2.bottomMargin = 40;
            flOften.addView(llName, lp2);

            //点击事件
            llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The stored index maps the tapped tag back to its word, which becomes the
                    // search value.
                    bundle.putString("searchValue", FHotWord.get((Integer) llName.getTag()).getFValue());
                    IntentUtil.mStartActivityWithBundle(ClasificationSearchActivity.this, SearchResultActivity.class, bundle);
                }
            });
        }
    }


    /**
     * 历史标签动态生成view
     *
     */
    private void createHistoryView(final List<ClassificationSearchBean.SearchData> FHistoryWord) {
        // Builds the history tags the same way createOftenView builds hot-word tags, but into
        // flHistory and from the history list.
        flHistory.removeAllViews();
        int size = FHistoryWord.size();
        for (int i = 0; i < size; i++) {
            final LinearLayout llName = new LinearLayout(this);
            llName.setId(132);
            llName.setTag(i);
            // A blue outline sets history tags apart from the red-outlined hot words.
            llName.setBackgroundResource(R.drawable.shape_blue_line_bg);
            TextView tvName = new TextView(this);
            tvName.setId(133);
            tvName.setText(FHistoryWord.get(i).getFValue());
            tvName.setTextColor(getResources().getColor(R.color.defalute_text_color));
            tvName.setTextSize(12);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.leftMargin = 42;
            lp1.topMargin = 14;
            lp1.rightMargin = 42;
            lp1.bottomMargin = 14;
            llName.addView(tvName, lp1);
            FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = 40;
            lp2.bottomMargin = 40;
            flHistory.addView(llName, lp2);

            //点击事件
            llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The stored index maps the tapped tag back to its history word, which is
                    // searched again.
                    bundle.putString("searchValue", FHistoryWord.get((Integer) llName.getTag()).getFValue());
                    IntentUtil.mStartActivityWithBundle(ClasificationSearchActivity.this, SearchResultActivity.class, bundle);
                }
            });
        }
    }
}
