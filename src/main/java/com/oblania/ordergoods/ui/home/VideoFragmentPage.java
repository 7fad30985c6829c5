/*
 * Shows a pull-to-refresh list of videos fetched from the server for one class name, and keeps one
 * shared media player's output attached to whichever surface is currently visible. getView
 * inflates the layout and runs initView, which reads stored ids, registers with EventBus and
 * starts getVideoDetail; the response replaces videoList and builds a new VideoAdapter over it.
 * Player events arriving on the main thread record the playing row in static myPoition and flag it
 * in the list. onScroll then moves the player's surface between that row's TextureView and
 * VideoAreaActivity.smallVideo, using isFull, isOver and isOk plus WlMediaManager's static state
 * to remember where the output currently goes.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloudorder.video.jcvideoplayer.JCVideoPlayer;
import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.WlListViewPlayer;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.VideoListBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "NewApi" })
public class VideoFragmentPage extends Fragment implements AbsListView.OnScrollListener {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private View view;
	private EmptyLayout emptyLayout;
	private PullToRefreshListView lvVideo;
	VideoAdapter videoAdapter;
	private String _ydhid, serviceAdress, _classname;
	List<VideoListBean.VideoListData> videoList = new ArrayList<VideoListBean.VideoListData>();
	// Static, so every instance shares it; holds the list position of the playing row, which
	// onScroll compares against the visible range.
	public static int myPoition=0;
	
	// The inflater and context are kept for getView and the adapter; classname is passed to
	// HomeAPI.getVideoList to build the request for this page.
	public VideoFragmentPage(LayoutInflater mLayoutInflater, Context mContext, String classname) {
		this.mLayoutInflater = mLayoutInflater;
		this.mContext = mContext;
		this._classname = classname;
	}

	@Nullable
	@Override
	public View getView() {
		// Each call inflates a new layout and runs initView again, which starts a new request.
		view = mLayoutInflater.inflate(R.layout.fragment_home_video, null, false);
		initView();
		return view;
	}

	private void initView() {
		// getVideoDetail builds its request URL from these two stored values.
		_ydhid = DataStorage.getData(mContext, "ydhid");
		serviceAdress = DataStorage.getData(mContext, "serviceAddress");
		emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_video_area);
		emptyLayout.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
		// LayoutParams.height is in pixels, not dp.
		layoutParams.height = 1800;
		emptyLayout.setLayoutParams(layoutParams);
		lvVideo = (PullToRefreshListView) view.findViewById(R.id.lv_video_area);
		lvVideo.setOnScrollListener(this);
		// Registration lets onEventMainThread receive PlayerEven events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		getVideoDetail();

		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setErrorType(2);
				getVideoDetail();
			}
		});
	}

	public void getVideoDetail() {
		// The URL is serviceAdress followed by whatever HomeAPI.getVideoList returns for the class
		// name, address and id.
		OkHttpClientManager.getAsyn(
				serviceAdress + HomeAPI.getVideoList(_classname,serviceAdress, _ydhid),
				new OkHttpClientManager.ResultCallback<VideoListBean>() {
					@Override
					public void onResponse(VideoListBean result) {
						Log.e("result", result.toString());
						// The adapter is rebuilt whenever success is "1", even when the result is
						// null; in that case videoList keeps its earlier contents (empty on the
						// first load) and the empty layout shows its error state.
						if (result.getSuccess().equals("1")) {
							if (result.getResult() != null) {
								// The adapter is built from this same list object, so setPlay's
								// changes to videoList are what the adapter draws.
								videoList = result.getResult();
								emptyLayout.setVisibility(View.GONE);
							} else {
								emptyLayout.setErrorType(3);
							}
							videoAdapter = new VideoAdapter(mContext, videoList);
							lvVideo.setAdapter(videoAdapter);
						} else {
							// On failure only the server message is shown; the list and adapter
							// stay unchanged.
							ToastUtil.showToast(mContext, result.getMessage());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToast(mContext, e + "");
						Log.e("result", e + "");
					}
				});
	}

	// True while the playing row is scrolled out and output is on smallVideo; the first onScroll
	// after the row returns clears it.
	private boolean isOver = false;
	// Set by onResume or player event 2; the next onScroll with the playing row visible reattaches
	// output to that row and clears it.
	boolean isFull = false;
	private TextureView nowTtv;

	// Moves the player output between the list item and the small floating video as the playing item scrolls in or out of view
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (WlMediaManager.isPlaying) {
			Log.e("\u5a4a\u621d\u59e9\u9429\u621d\u60c9==", myPoition + "----"+ firstVisibleItem+visibleItemCount);
			// The row counts as visible if myPoition is within firstVisibleItem-1 to
			// firstVisibleItem+visibleItemCount-2; e.g. first 3, count 4 gives 2..5, and myPoition
			// 4 is child 4+1-3=2.
			if (myPoition >= firstVisibleItem - 1 && myPoition <= (firstVisibleItem + visibleItemCount -2)) {
				Log.e("\u5a4a\u621d\u59e9\u9429\u621d\u60c9==========", myPoition + "----"+ firstVisibleItem+visibleItemCount);
				if (isFull) {
					// The ViewHolder tag set by VideoAdapter.getView gives access to the row's
					// player and its TextureView.
					nowTtv = ((ViewHolder) view.getChildAt(myPoition + 1 - firstVisibleItem).getTag()).mWlListViewPlayer.returnTtv();
					// isFull is cleared only after setSurface succeeds; any exception is
					// swallowed, so the next scroll callback tries again.
					try {
						SurfaceTexture mSurfaceTexture = nowTtv.getSurfaceTexture();
						Surface s = new Surface(mSurfaceTexture);
						WlMediaManager.intance().mediaPlayer.setSurface(s);
						isFull = false;
					} catch (Exception e) {
					}
				}
				// isOver is cleared before the surface switch, so a failure here is not retried on
				// later scrolls.
				if (isOver) {
					nowTtv = ((ViewHolder) view.getChildAt(myPoition + 1 - firstVisibleItem).getTag()).mWlListViewPlayer.returnTtv();
					VideoAreaActivity.smallVideo.setVisibility(View.GONE);
					isOver = false;
					try {
						SurfaceTexture mSurfaceTexture = nowTtv.getSurfaceTexture();
						Surface s = new Surface(mSurfaceTexture);
						WlMediaManager.intance().mediaPlayer.setSurface(s);
					} catch (Exception e) {
					}
				}
			} else {
				// Only the first callback after the row leaves the range switches to smallVideo;
				// later ones do nothing until the row comes back.
				if (!isOver) {
					isOver = true;
					Log.e("\u5a4a\u621d\u59e9\u9429\u621d\u60c9==========",isOver + "----"+ firstVisibleItem);
					VideoAreaActivity.smallVideo.setVisibility(View.VISIBLE);
					// Both branches point the player at smallVideo's current texture; after event
					// 2 has cleared isOk, the else branch also installs a listener that attaches
					// the player once smallVideo's texture becomes available, and sets isOk so
					// this happens once per event.
					if (isOk) {
						try {
							SurfaceTexture mSurfaceTexture = VideoAreaActivity.smallVideo.getSurfaceTexture();
							Surface s = new Surface(mSurfaceTexture);
							WlMediaManager.intance().mediaPlayer.setSurface(s);
						} catch (Exception e) {
						}
					} else {
						try {
							SurfaceTexture mSurfaceTexture = VideoAreaActivity.smallVideo.getSurfaceTexture();
							Surface s = new Surface(mSurfaceTexture);
							WlMediaManager.intance().mediaPlayer.setSurface(s);
						} catch (Exception e) {
						}
						isOk = true;
						VideoAreaActivity.smallVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
							@Override
							public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
							}

							@Override
							public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {
							}

							@Override
							public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
								// Returning false tells the TextureView not to release the
								// SurfaceTexture itself.
								return false;
							}

							@Override
							public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
								Surface surface = new Surface(surfaceTexture);
								Log.e("surfaceTextures==", surface + "");
								WlMediaManager.intance().mediaPlayer.setSurface(surface);
							}
						});
					}
				}
			}
		}
	}

	// Cleared by player event 2 and restored by onScroll once the smallVideo listener is
	// installed.
	boolean isOk=true;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Consumes the static full-screen flag into this page's isFull so the next onScroll hands
		// output back to the list row, and clears the shared pause flag.
		if (WlMediaManager.isFull) {
			WlMediaManager.isFull = false;
			isFull = true;
		}
		if (WlMediaManager.isPause) {
			WlMediaManager.isPause = false;
		}
	}

	// Binds each VideoListData to an item_video row, reusing recycled rows through ViewHolder
	// tags.
	public class VideoAdapter extends BaseAdapter {

		private Context mContext;
		private List<VideoListBean.VideoListData> mList;

		public VideoAdapter(Context context, List<VideoListBean.VideoListData> list) {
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
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video, null);
				holder.tvMainTitle = (TextView) convertView.findViewById(R.id.tv_item_video_main_title);
				holder.tvOtherTitle = (TextView) convertView.findViewById(R.id.tv_item_video_second_title);
				holder.tvFrom = (TextView) convertView.findViewById(R.id.tv_item_video_where_from);
				holder.llShare = (LinearLayout) convertView.findViewById(R.id.tv_item_video_share);
				holder.video = (JCVideoPlayer) convertView.findViewById(R.id.tv_item_video_video);
				holder.mWlListViewPlayer = (WlListViewPlayer) convertView.findViewById(R.id.tv_item_video_wlvideo);
				 convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final VideoListBean.VideoListData vdata = mList.get(position);
			holder.tvOtherTitle.setText(vdata.getFsubTitle());
			holder.tvMainTitle.setText(vdata.getFTitle());
			// The source line holds a fixed prefix, the row position and the item's source.
			holder.tvFrom.setText("\u93c9\u30e6\u7c2e"+position+"--"+vdata.getFSource());
			// The per-item playing flag picks the UI, so after setPlay only one row is drawn as
			// playing.
			if (mList.get(position).isPlaying()){
				holder.mWlListViewPlayer.setPlayingUi();
			}else {
				holder.mWlListViewPlayer.setDefaultUi();
			}
			Glide.with(mContext).load(vdata.getFImageUrl())
					.error(R.drawable.iv_product_detail_defalute)
					.placeholder(R.drawable.iv_product_detail_defalute)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(holder.video.ivThumb);

			return convertView;
		}

	}

	// Stored as each row's tag; onScroll reads it to reach the row's WlListViewPlayer.
	public static class ViewHolder{
		public TextView tvMainTitle,tvOtherTitle,tvFrom;
		JCVideoPlayer video;
		WlListViewPlayer mWlListViewPlayer;
		LinearLayout llShare;
	}

	// Event 1 makes mPos the playing row; event 2 pauses the shared player, sets isFull and clears
	// isOk so the next move to smallVideo installs a texture listener; other values are ignored.
	public void onEventMainThread(PlayerEven player){
		int mPos = player.getMsg();
		int even = player.getmEven();
		if (even==1){
			myPoition=mPos;
			setPlay(mPos);
		}else if (even==2){
			isFull=true;
			WlMediaManager.mediaPlayer.pause();
			isOk=false;
		}
	}

	// Clears every item's playing flag, then sets mPos's; mPos must be inside videoList and
	// videoAdapter must already exist from a successful response.
	public void setPlay(int mPos){
		int size=videoList.size();
		for (int i = 0; i < size; i++) {
			videoList.get(i).setPlaying(false);
		}
		videoList.get(mPos).setPlaying(true);
		videoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
