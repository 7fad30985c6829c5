/*
 * Shows purchase bill rows in a list and shows an empty-state view when the first page comes back
 * empty. onCreateView inflates the layout, and initView looks up the list and the empty layout.
 * setData uses both views, so it only works after the view has been created. A page-0 call builds
 * the adapter over the given list, and later pages append to that same list and refresh the
 * adapter. Each row binds one bean's text fields, and tapping its detail view opens
 * BilldetailActivity with that bill's FInterID and a fixed "_type" of "2".
 */
package com.oblania.ordergoods.ui.personcenter.mx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.UserBean;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.ScrowListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PurchaseAllFragment extends Fragment{
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ScrowListView mListView;
	private View view;
    private PdAdapter mPdAdapter;
    private UserBean userBean;
    private List<PurchasedetailsFdataBean> PdData;
    private String _pageno;
	private String url;
    private PullToRefreshListView mPullToRefreshListView;
    private EmptyLayout mEmptyLayout;
    
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_pd_all, container, false);
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		mListView = (ScrowListView) view.findViewById(R.id.lv_pd_all);
		mListView.setFocusable(false);
		mEmptyLayout = (EmptyLayout) view.findViewById(R.id.el_pd_nodata_frg);
		// 3: no-data state
		mEmptyLayout.setErrorType(3);
	}
	
	/**
	 * A page of 0 starts over, and any other page appends. Appending needs an earlier page-0 call,
	 * because only that call creates PdData and mPdAdapter.
	 */
	public void setData(int page , List<PurchasedetailsFdataBean> FData){
		// The empty view is hidden on every call and shown again only for an empty page 0. An
		// empty later page therefore keeps the rows already loaded and shows no empty state.
		mEmptyLayout.setVisibility(View.GONE);
        if(page == 0){  
            PdData = new ArrayList<PurchasedetailsFdataBean>();
            // The caller's list object itself is kept, not copied, so the adapter and the caller
            // share it. Later addAll calls grow that same list.
            PdData = FData;
            mPdAdapter = new PdAdapter(getActivity(), PdData);  
            mListView.setAdapter(mPdAdapter); 
            // For example, page 0 with no items leaves the list blank and shows the empty layout.
            if(FData.size()<=0){
            	mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }else{  
            // The adapter holds this same list, so notifyDataSetChanged is enough to show the new
            // rows. For example, page 0 with 10 items followed by page 1 with 10 items gives 20
            // rows.
            PdData.addAll(FData);  
            mPdAdapter.notifyDataSetChanged();//更新适配器   
       }
	}
	/**
	 * listView适配器  
	 */
    public class PdAdapter extends BaseAdapter{  
        private List<PurchasedetailsFdataBean> mList;  
        private Context mContext;  
          
        public PdAdapter(Context context, List<PurchasedetailsFdataBean> list){  
            this.mContext = context;  
            this.mList = list;  
        }   
          
        @Override  
        public int getCount() {  
            return mList.size();  
        }  
      
        @Override  
        public Object getItem(int position) {  
            return mList.get(position);  
        }  
      
        @Override  
        public long getItemId(int position) {  
            return 0;  
        }  
        
        @Override  
        public View getView(final int position, View convertView, ViewGroup parent) {  
            ViewHolder holder;  
            if(convertView == null){  
                holder = new ViewHolder();  
                convertView = LayoutInflater.from(mContext).inflate(R.layout.it_pd_list, null);  
                holder.billnoTv = (TextView)convertView.findViewById(R.id.tv_pd_it_billno);  
                holder.dateTv = (TextView)convertView.findViewById(R.id.tv_pd_it_date);  
                holder.amountTv = (TextView)convertView.findViewById(R.id.tv_pd_it_amount);
                holder.qtyTv = (TextView)convertView.findViewById(R.id.tv_pd_it_qty);
                holder.auxqtyTv = (TextView)convertView.findViewById(R.id.tv_pd_it_auxqty);
                holder.typeTv = (TextView)convertView.findViewById(R.id.tv_pd_it_type);
                holder.xqTv = (TextView)convertView.findViewById(R.id.tv_pd_it_xq);
                convertView.setTag(holder);  
            }else{  
                holder = (ViewHolder)convertView.getTag();  
            }  
            // Every field is set again on each call, because a recycled row still shows the values
            // of the position it last displayed.
            holder.billnoTv.setText(mList.get(position).getFBillNo());  
            holder.dateTv.setText(mList.get(position).getFDate());  
            holder.amountTv.setText(mList.get(position).getFAmount());
            holder.qtyTv.setText(mList.get(position).getFQty());
            holder.auxqtyTv.setText(mList.get(position).getFAuxQty());
            holder.typeTv.setText(mList.get(position).getFType());
            // A new listener is attached on each bind, so a recycled row opens the bill at its
            // current position. That position is the final parameter the listener captures.
            holder.xqTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Prefixing with "" turns the int FInterID into the string that the "_billid"
					// extra carries.
					bundle.putString("_billid", "" + mList.get(position).getFInterID());
					bundle.putString("_type", "2");
					IntentUtil.mStartActivityWithBundle(getActivity(), BilldetailActivity.class,bundle);
				}
			});
            return convertView;  
        }  
          
        /**
         * Holds the row's TextViews so that findViewById runs once per inflated row rather than on
         * every bind.
         */
        public class ViewHolder{  
            public TextView billnoTv;  
            public TextView dateTv;  
            public TextView amountTv;
            public TextView qtyTv;
            public TextView auxqtyTv;
            public TextView typeTv;
            public TextView xqTv;
        }  
    }
}
