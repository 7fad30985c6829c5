/*
 * Loads a list of videos from the server and plays one row at a time through the shared static
 * player in WlMediaManager. getView inflates the layout, and initView reads stored ids, registers
 * with EventBus and requests the list. The response builds a VideoAdapter, whose rows draw their
 * overlays from per-item flags (play, pause, show, loaded, end) that click handlers flip before
 * calling notifyDataSetChanged. Player events arrive in onEventMainThread, and onScroll moves the
 * player's output surface between the row's TextureView and VideoAreaActivity.smallVideo.
 * Lifecycle callbacks stop, release or reattach the player around full-screen playback in
 * VideoFullActivity, and two static timers update progress and hide controls.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloudorder.video.jcvideoplayer.JCVideoPlayer;
import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.Utils;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.VideoListBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.component.Umeng;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.utils.PrtUtils;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;
import com.jalrovex.common.component.PLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
* 商品视频页
* 视频主列表页面
*/
@SuppressLint({"NewApi", "ValidFragment"})
public class VideoNewFragmentPage extends Fragment implements AbsListView.OnScrollListener {
    // Both are set only by the constructor; mContext serves storage reads, toasts, Glide, starting
    // activities and posting timer work to the UI thread.
    private LayoutInflater mLayoutInflater;
    private Activity mContext;

    private PullToRefreshListView lvVideo;//列表
    private EmptyLayout emptyLayout;//无数据设置
    private View view;
    // Read from DataStorage in initView and passed into the list request; serviceAdress also
    // prefixes the request URL.
    private String _ydhid;
    private String serviceAdress;
    private String _classname;//商品或商家区分
    // Starts empty so that an adapter built before any result has zero rows. The adapter is given
    // this same list object, so flag resets in onPause and flag changes in onEventMainThread reach
    // the rows it draws.
    List<VideoListBean.VideoListData> videoList = new ArrayList<>();

    // The inflater, host activity and _classname are taken only from these arguments; no arguments
    // bundle is read anywhere.
    public VideoNewFragmentPage(LayoutInflater mLayoutInflater, Activity mContext,String _classname) {
        this.mLayoutInflater = mLayoutInflater;
        this.mContext = mContext;
        this._classname = _classname;
    }

    // Each call inflates a fresh layout and reruns initView, so each call also registers with
    // EventBus again and sends another list request.
    @Override
    @Nullable
    public View getView() {
        view = mLayoutInflater.inflate(R.layout.fragment_home_video, null, false);
        initView();
        return view;
    }

    private void initView() {
        _ydhid = DataStorage.getData(mContext, "ydhid");
        serviceAdress = DataStorage.getData(mContext, "serviceAddress");
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_video_area);
        emptyLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams sp = emptyLayout.getLayoutParams();
        // LayoutParams heights are in pixels, so the empty area gets a fixed height of 1800 px
        // while the list loads.
        sp.height = 1800;
        emptyLayout.setLayoutParams(sp);
        lvVideo = (PullToRefreshListView) view.findViewById(R.id.lv_video_area);
        // The listener goes on the inner list from getRefreshableView, so onScroll here decides
        // whether playback shows in the row or in the small window.
        lvVideo.getRefreshableView().setOnScrollListener(this);
        PrtUtils.setPullToRefreshListView(lvVideo, false, false);
        // Registration lets onEventMainThread receive PlayerEven events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getVideoDetail();
        // Tapping the empty area shows it again with error type 2 and resends the list request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(2);
                getVideoDetail();
            }
        });
    }

    //视频列表接口
    public void getVideoDetail() {
        // The full URL is serviceAdress followed by the path that HomeAPI builds from _classname,
        // serviceAdress and _ydhid.
        String url = serviceAdress + HomeAPI.getVideoList(_classname,serviceAdress, _ydhid);
        PLog.e(url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<VideoListBean>() {
            @Override
            public void onResponse(VideoListBean result) {
                Log.e("result", result.toString());
                // Any response hides the empty layout first; it is shown again only when a
                // successful response has a null result.
                emptyLayout.setVisibility(View.GONE);
                // Success is the string "1"; any other value only toasts the server message and
                // leaves the current adapter in place.
                if (result.getSuccess().equals("1")) {
                    if (result.getResult() != null) {
                        videoList = result.getResult();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                    // The adapter is rebuilt on every successful response. With a null result it
                    // wraps the previous videoList, which is the empty list on the first load.
                    videoAdapter = new VideoAdapter(videoList);
                    lvVideo.setAdapter(videoAdapter);
                } else {
                    ToastUtil.showToast(mContext, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failures only toast and log; the empty layout keeps whatever state it
                // had.
                ToastUtil.showToast(mContext, e + "");
                Log.e("result", e + "");
            }
        });
    }

    // Stays null until the first successful response; onResume wraps its non-full-screen use in a
    // try, and the other callers rely on a list having loaded.
    VideoAdapter videoAdapter;

    // Rows never keep play state in their views; each bind rebuilds the overlays from the item's
    // flags, so every state change is made by setting flags and calling notifyDataSetChanged.
    public class VideoAdapter extends BaseAdapter {
        private List<VideoListBean.VideoListData> mList;

        public VideoAdapter(List<VideoListBean.VideoListData> list) {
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

        /**
         * startBtn is the icon shown while paused or idle, pauseBtn the one shown while playing.
         */
        private int startBtn = R.drawable.click_video_play_selector;
        private int pauseBtn = R.drawable.click_video_pause_selector;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the ViewHolder stored in the tag; new rows look up every view
            // once and store the holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_new, null);
                holder.tvMainTitle = (TextView) convertView.findViewById(R.id.tv_item_video_main_title);
                holder.tvOtherTitle = (TextView) convertView.findViewById(R.id.tv_item_video_second_title);
                holder.tvFrom = (TextView) convertView.findViewById(R.id.tv_item_video_where_from);
                holder.llShare = (LinearLayout) convertView.findViewById(R.id.tv_item_video_share);
                holder.video = (JCVideoPlayer) convertView.findViewById(R.id.tv_item_video_video);

                holder.pStartIv = (ImageView) convertView.findViewById(R.id.start);
                holder.pBgIv = (ImageView) convertView.findViewById(R.id.iv_wl_bg);
                holder.pLoadingPb = (ProgressBar) convertView.findViewById(R.id.loading);
                holder.videoTtv = (TextureView) convertView.findViewById(R.id.ttv_wlplyer);

                holder.llBottomControl = (LinearLayout) convertView.findViewById(R.id.bottom_control);
                holder.tvTimeCurrent = (TextView) convertView.findViewById(R.id.current);
                holder.tvTimeTotal = (TextView) convertView.findViewById(R.id.total);
                holder.skProgress = (SeekBar) convertView.findViewById(R.id.progress);
                holder.ivFullScreen = (ImageView) convertView.findViewById(R.id.fullscreen);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final VideoListBean.VideoListData videoData = mList.get(position);
            holder.tvOtherTitle.setText(videoData.getFsubTitle());
            holder.tvMainTitle.setText(videoData.getFTitle());
            holder.tvFrom.setText("来源:" + videoData.getFSource());
            Glide.with(mContext).load(videoData.getFImageUrl()).error(R.drawable.iv_defalute_icon).placeholder(R.drawable.iv_product_detail_defalute).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.pBgIv);
            // The position and this row's TextureView are captured for the listeners. Listeners
            // are reassigned on every bind, so a recycled row always acts on its current position.
            final int num = position;
            final TextureView mTextureView = holder.videoTtv;
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = videoData.getFTitle();
                    String url = videoData.getFImageUrl();
                    String sContent = videoData.getFsubTitle();
                    // The share path carries two values: the FName of the supplier at UserModel's
                    // current supplier position, and this item's video URL.
                    String vedio = String.format("/pages/welcome/welcome?param=_c,%s,_v,%s", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName(), videoData.getFVidelUrl());
                    Umeng.shareMin(title, url, sContent, vedio, Constant.WECHAT_MIN_ID, mContext);
                }
            });
            holder.pStartIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already playing only toggles pause on the shared
                    // player; the redraw swaps the icon.
                    if (mList.get(num).isPlay()) {
                        if (mList.get(num).isPause()) {
                            mList.get(num).setPause(false);
                            notifyDataSetChanged();
                            WlMediaManager.mediaPlayer.start();
                        } else {
                            mList.get(num).setPause(true);
                            notifyDataSetChanged();
                            WlMediaManager.mediaPlayer.pause();
                        }
                    } else {
                        // Starting a new item publishes this list to VideoAreaActivity so that
                        // onScroll and the end event read the same flags, and hides the small
                        // window.
                        VideoAreaActivity.nowVideoList = mList;
                        VideoAreaActivity.smallVideo.setVisibility(View.GONE);
                        mList.get(num).setPlay(true);
                        WlMediaManager.isPlaying = true;
                        // setPlay clears every item's flags and marks only this one as playing, so
                        // at most one row draws as active.
                        setPlay(num);
                        // NOW_ITEM indexes the published list in onScroll and in both player
                        // events, so it must name this row before playback starts.
                        WlMediaManager.NOW_ITEM = num;
                        WlMediaManager.intance().prepareToPlay(mContext, videoData.getFVidelUrl(), mTextureView);
                    }
                }
            });
            // Later checks override earlier ones. A playing item with show false and loaded false
            // ends with start hidden, background and spinner visible, and bottom bar visible. Once
            // loaded, start is visible and the background and spinner are hidden, until the 2.5 s
            // timer hides all overlays.
            if (mList.get(position).isPlay()) {
                holder.pStartIv.setVisibility(View.GONE);
                holder.pBgIv.setVisibility(View.VISIBLE);
                holder.pLoadingPb.setVisibility(View.VISIBLE);
                holder.llBottomControl.setVisibility(View.VISIBLE);
                // The single static progress timer is restarted against this row's seek bar and
                // time labels.
                startProgressTimer(holder.skProgress, holder.tvTimeCurrent, holder.tvTimeTotal);
                final TextureView fullTtv = holder.videoTtv;
                holder.ivFullScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFull is set before pausing so that onPause skips releasing the player
                        // while VideoFullActivity covers this screen; nowTtv is kept so onResume
                        // can reattach output to it.
                        WlMediaManager.isFull = true;
                        VideoAreaActivity.nowTtv = fullTtv;
                        WlMediaManager.mediaPlayer.pause();
                        Intent intent = new Intent(mContext, VideoFullActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                holder.videoTtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the video flips the show flag: true hides all overlays, false
                        // shows them and restarts the auto-hide timer.
                        if (mList.get(num).isShow()) {
                            mList.get(num).setShow(false);
                            notifyDataSetChanged();
                        } else {
                            mList.get(num).setShow(true);
                            notifyDataSetChanged();
                        }
                    }
                });
                if (mList.get(position).isShow()) {
                    holder.pBgIv.setVisibility(View.GONE);
                    holder.pStartIv.setVisibility(View.GONE);
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.llBottomControl.setVisibility(View.GONE);
                } else {
                    // The timer hides these four views after 2.5 s unless another bind cancels it
                    // first.
                    startDismissControlViewTimer(holder.pBgIv, holder.pStartIv, holder.pLoadingPb, holder.llBottomControl);
                    holder.pStartIv.setVisibility(View.VISIBLE);
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.llBottomControl.setVisibility(View.VISIBLE);
                }
                holder.skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            // Seek bar values are percentages of the duration, for example
                            // progress 25 on a 120000 ms video seeks to 25 * 120000 / 100 = 30000
                            // ms. Only user drags seek, not the timer's updates.
                            int time = progress * WlMediaManager.mediaPlayer.getDuration() / 100;
                            WlMediaManager.mediaPlayer.seekTo(time);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Loaded is set by the start event; until then the spinner shows and the start
                // button is hidden.
                if (mList.get(position).isLoaded()) {
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.pBgIv.setVisibility(View.GONE);
                } else {
                    holder.pLoadingPb.setVisibility(View.VISIBLE);
                    holder.pStartIv.setVisibility(View.GONE);
                }
                // While paused the play icon shows; while playing the pause icon shows.
                if (mList.get(position).isPause()) {
                    holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
                } else {
                    holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(pauseBtn));
                }
                // Checked last so that an ended item shows its cover and start button whatever the
                // other flags say.
                if (mList.get(position).isEnd()) {
                    holder.pStartIv.setVisibility(View.VISIBLE);
                    holder.pBgIv.setVisibility(View.VISIBLE);
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.llBottomControl.setVisibility(View.GONE);
                }
            } else {
                // Idle rows always show the cover and a play icon with no controls.
                holder.pStartIv.setVisibility(View.VISIBLE);
                holder.pBgIv.setVisibility(View.VISIBLE);
                holder.pLoadingPb.setVisibility(View.GONE);
                holder.llBottomControl.setVisibility(View.GONE);
                holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
            }
            return convertView;
        }

        /**
         * Clears play, pause, end and loaded on every item, then sets play only on item p and
         * redraws. p must be a valid index into mList.
         */
        public void setPlay(int p) {
            int l = mList.size();
            for (int i = 0; i < l; i++) {
                mList.get(i).setPlay(false);
                mList.get(i).setPause(false);
                mList.get(i).setEnd(false);
                mList.get(i).setLoaded(false);
            }
            mList.get(p).setPlay(true);
            notifyDataSetChanged();
        }
    }

    boolean isOver = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only while the player is running and the item at NOW_ITEM in the published list is
        // still marked as playing.
        if (WlMediaManager.isPlaying && VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).isPlay()) {
            // List positions run one ahead of item indexes. With firstVisibleItem 3 and
            // visibleItemCount 4, items 2 to 5 count as visible, and item 2 maps to child 2 + 1 -
            // 3 = 0.
            if (WlMediaManager.NOW_ITEM >= firstVisibleItem - 1 && WlMediaManager.NOW_ITEM <= firstVisibleItem + visibleItemCount - 2) {
                //播放项在显示区域内,画面切回列表中的控件
                VideoAreaActivity.smallVideo.setVisibility(View.GONE);
                // Fails quietly if the child row or its surface texture is not available; the
                // player then keeps its current surface.
                try {
                    TextureView nowTtv = ((ViewHolder) view.getChildAt(WlMediaManager.NOW_ITEM + 1 - firstVisibleItem).getTag()).videoTtv;
                    SurfaceTexture surfaceTextures = nowTtv.getSurfaceTexture();
                    Surface surfaces = new Surface(surfaceTextures);
                    WlMediaManager.intance();
                    WlMediaManager.mediaPlayer.setSurface(surfaces);
                } catch (Exception e) {
                }
            } else if (VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).isEnd()) {
                // A finished item never moves to the small window, even when scrolled out of view.
                VideoAreaActivity.smallVideo.setVisibility(View.GONE);
            } else {
                //不在显示区域,画面切到小窗播放
                VideoAreaActivity.smallVideo.setVisibility(View.VISIBLE);
                try {
                    // Output moves to the small window's surface, which is visible from this
                    // point.
                    SurfaceTexture surfaceTextures = VideoAreaActivity.smallVideo.getSurfaceTexture();
                    Surface surface = new Surface(surfaceTextures);
                    Log.e("surfaceTextures==", "" + surface);
                    WlMediaManager.intance();
                    WlMediaManager.mediaPlayer.setSurface(surface);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // When paused by anything other than the full-screen view, the player is stopped and released,
    // failures are ignored, and every item is reset so no row draws as playing.
    @Override
    public void onPause() {
        super.onPause();
        if (!WlMediaManager.isFull) {
            try {
                WlMediaManager.mediaPlayer.stop();
                WlMediaManager.mediaPlayer.release();
            } catch (Exception e) {
            }

            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).setPlay(false);
                videoList.get(i).setPause(false);
                videoList.get(i).setEnd(false);
                videoList.get(i).setLoaded(false);
            }
        }
    }

    // Coming back from full screen clears isFull, resumes playback and moves output back to the
    // saved row surface; any other resume only clears isPlaying so onScroll stops moving the
    // surface.
    @Override
    public void onResume() {
        super.onResume();
        if (WlMediaManager.isFull) {
            WlMediaManager.isFull = false;
            TextureView nowTtv = VideoAreaActivity.nowTtv;
            try {
                SurfaceTexture surfaceTextures = nowTtv.getSurfaceTexture();
                Surface surfaces = new Surface(surfaceTextures);
                // If the saved TextureView has no surface texture yet, the catch skips both the
                // restart and the surface change.
                WlMediaManager.mediaPlayer.start();
                WlMediaManager.intance();
                WlMediaManager.mediaPlayer.setSurface(surfaces);
            } catch (Exception e) {
            }
            videoAdapter.notifyDataSetChanged();
        } else {
            try {
                WlMediaManager.isPlaying = false;
                videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    // The EventBus registration made in initView is undone here, and the shared player is stopped
    // and released with failures ignored.
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            WlMediaManager.mediaPlayer.stop();
            WlMediaManager.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    // The MainThread suffix makes EventBus deliver these events on the UI thread. Code 1 is logged
    // as playback start and code 2 as playback end.
    public void onEventMainThread(PlayerEven event) {
        event.getMsg();
        int even = event.getmEven();

        if (even == 1) {
            Log.e("even", "开始播放");
            WlMediaManager.intance();
            WlMediaManager.mediaPlayer.start();
            try {
                // Marking the item loaded drops the spinner and the cover on the next redraw;
                // failures from a missing adapter or bad index are ignored.
                videoList.get(WlMediaManager.NOW_ITEM).setLoaded(true);
                videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        } else if (even == 2) {
            Log.e("even", "播放结束");
            // Both timers stop so they no longer update or hide the views of the finished row.
            cancelProgressTimer();
            cancelDismissControlViewTimer();
            VideoAreaActivity.smallVideo.setVisibility(View.GONE);
            try {
                // The end flag makes the row draw its cover and start button again, and it also
                // keeps onScroll from reopening the small window.
                VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).setPlay(false);
                VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).setEnd(true);
                videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("even", "出错了");
            }
        }
    }

    // Static, so every instance shares a single progress timer and a single hide timer; each start
    // cancels the previous one.
    private static Timer mUpdateProgressTimer;
    private static Timer mDismissControlViewTimer;

    // Ticks at once and then every 300 ms on the timer thread, and posts each update to the UI
    // thread, since views can only change there.
    public void startProgressTimer(final SeekBar skProgress, final TextView tvTimeCurrent, final TextView tvTimeTotal) {
        cancelProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要在主线程中执行
                if (mContext != null && mContext instanceof Activity) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                                // A zero duration is replaced by 1 to avoid division by zero. For
                                // example, position 30000 of duration 120000 gives progress 25.
                                int progress = WlMediaManager.position * 100 / (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration);
                                skProgress.setProgress(progress);
                                tvTimeCurrent.setText(Utils.stringForTime(WlMediaManager.position));
                                tvTimeTotal.setText(Utils.stringForTime(WlMediaManager.duration));
                            } catch (Exception e) {
                            }
                        }

                    });
                }
            }
        }, 0, 300);
    }

    // A one-shot task that hides the cover, start button, spinner and bottom bar after 2500 ms,
    // posted to the UI thread.
    private void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv, final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pBgIv.setVisibility(View.GONE);
                            pStartIv.setVisibility(View.GONE);
                            pLoadingPb.setVisibility(View.GONE);
                            llBottomControl.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 2500);
    }

    // A cancelled Timer cannot be scheduled again, which is why each start method creates a new
    // Timer after calling this.
    private void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
        }
    }

    private void cancelProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
        }
    }

    /**
     * 刷新界面
     */
    public void notifyDataChange() {
        // Needs a prior successful list response, because videoAdapter is assigned only there.
        videoAdapter.notifyDataSetChanged();
    }

    // Holds the views of one row; most of them are filled in getView and stored in the row's tag
    // so onScroll can find a row's TextureView.
    public static class ViewHolder {
        public TextView tvMainTitle;//视频主标题
        public TextView tvOtherTitle;//视频副标题
        public TextView tvFrom;//来源是什么
        LinearLayout llShare;//分享
        JCVideoPlayer video;//视频播放

        private ImageView pStartIv;
        private LinearLayout llTitleContainer;
        private ImageView ivFullScreen;
        private TextureView videoTtv;
        private ImageView pBgIv;
        private LinearLayout llBottomControl;
        private ProgressBar pLoadingPb;
        private TextView tvTimeCurrent;
        private TextView tvTimeTotal;
        private SeekBar skProgress;
    }
}
