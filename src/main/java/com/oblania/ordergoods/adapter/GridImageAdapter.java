/*
 * Backs a grid of home image items, inflating one of three layouts chosen by the which string, and
 * gives items whose link type is "4" an inline video player in the third layout. Each item's play,
 * pause, show, loaded and end flags hold its player state. getView turns those flags into view
 * visibility, and the click handlers flip the flags and call notifyDataChange so the grid rebinds.
 * Playback runs through the static WlMediaManager player and HomeFragment fields. Two static
 * timers refresh the seek bar every 300 ms and hide the overlay controls after 2500 ms.
 */
package com.oblania.ordergoods.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloudorder.video.wlvideoplayer.Utils;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.HomeImageBean;
import com.oblania.ordergoods.ui.home.HomeFragment;
import com.oblania.ordergoods.ui.home.VideoAreaActivity;
import com.oblania.ordergoods.ui.home.VideoFullActivity;
import com.smart.library.util.FrescoUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Suppresses lint's API-level warnings for every call in the class.
 */
@SuppressLint("NewApi")
public class GridImageAdapter extends BaseAdapter {

    /**
     * Used for inflation, Glide, resources and starting activities; the timers post UI work only
     * when it is an Activity.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; the adapter changes its items' flags in place, so the caller
     * sees those changes.
     */
    private List<HomeImageBean.ImageDats> mList;
    private LayoutInflater inflater;
    /**
     * "0" and "1" pick the two image-only layouts, and any other value picks the layout with video
     * controls; equals is called on it, so it must not be null.
     */
    private String which;

    public GridImageAdapter(List<HomeImageBean.ImageDats> mList, Context mContext, String which) {
        this.mList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.which = which;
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
        // The id is just the position, so it names a different item once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the last branch fills the video fields of the holder, and the other branches
            // leave them null. Since which is fixed per adapter, a recycled view always has the
            // layout inflated here.
            if (which.equals("0")) {
                convertView = inflater.inflate(R.layout.item_grid_image_fourth, null);
                holder.imgIv = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_grig_fourth_img);
            } else if (which.equals("1")) {
                convertView = inflater.inflate(R.layout.item_grid_image_third, null);
                holder.imgIv = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_grig_third_img);
            } else {
                convertView = inflater.inflate(R.layout.item_grid_image_vertial, null);
                holder.imgIv = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_grig_img);

                holder.ivIsVideo = (ImageView) convertView.findViewById(R.id.iv_item_grid_is_video_center);

                holder.pStartIv = (ImageView) convertView.findViewById(R.id.start_gimg);
                holder.pBgIv = (ImageView) convertView.findViewById(R.id.iv_wl_bg_gimg);
                holder.pLoadingPb = (ProgressBar) convertView.findViewById(R.id.loading_gimg);

                holder.videoTtv = (TextureView) convertView.findViewById(R.id.ttv_wlplyer_gimg);
                holder.llBottomControl = (LinearLayout) convertView.findViewById(R.id.bottom_control_gimg);
                holder.tvTimeCurrent = (TextView) convertView.findViewById(R.id.current_gimg);
                holder.tvTimeTotal = (TextView) convertView.findViewById(R.id.total_gimg);
                holder.skProgress = (SeekBar) convertView.findViewById(R.id.progress_gimg);
                holder.ivFullScreen = (ImageView) convertView.findViewById(R.id.fullscreen_gimg);
                holder.mRl = (RelativeLayout) convertView.findViewById(R.id.rl_wlplyer_gimg);
            }
            // Stores the holder so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, even for video items, whose imgIv is hidden just below.
        holder.imgIv.setImageURI(FrescoUtils.setUri(mList.get(position).getFImageUrl()));


        // Listeners read the item again by this index at click time, so they act on its current
        // flags rather than those seen at bind time.
        final int num = position;
        // Null for the first two layouts.
        final TextureView videoTtv = holder.videoTtv;
        // The video path uses the holder's video fields, so it depends on the layout inflated by
        // the last branch above.
        if (mList.get(position).getFLinkType().equals("4")) {
            //选的是视频
            holder.ivIsVideo.setVisibility(View.VISIBLE);
            holder.imgIv.setVisibility(View.GONE);
            holder.ivIsVideo.setVisibility(View.GONE);
            holder.mRl.setVisibility(View.VISIBLE);
            //绑定数据
            Glide.with(mContext)
                    .load(mList.get(position).getFImageUrl())
                    .error(R.drawable.iv_defalute_icon)
                    .placeholder(R.drawable.iv_defalute_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.pBgIv);
            // Final copy so the click listener can reach this holder's seek bar and time labels.
            final ViewHolder holder1 = holder;
            // The start button has three outcomes: resume a paused item, pause a playing one, or
            // start playback on an item that is not yet playing.
            holder.pStartIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //在首页轮播图中使用的视频
                    HomeFragment.IMAGE_PLAY = 2;
                    HomeFragment.pTextureView = videoTtv;
                    HomeFragment.playerRelativeLayout.setVisibility(View.GONE);
                    // Example: the item is playing and not paused. A press sets pause to true,
                    // rebinds so the start icon shows, and pauses the shared player.
                    if (mList.get(num).isPlay()) {
                        if (mList.get(num).isPause()) {
                            mList.get(num).setPause(false);
                            notifyDataChange();
                            WlMediaManager.mediaPlayer.start();
                        } else {
                            mList.get(num).setPause(true);
                            notifyDataChange();
                            WlMediaManager.mediaPlayer.pause();
                        }
                    } else {
                        //先将前面播放的隐藏
                        mList.get(num).setPlay(true);
                        // setPlay clears play, pause, end and loaded on every item before marking
                        // this one, so at most one cell shows as playing.
                        WlMediaManager.isPlaying = true;
                        setPlay(num);
                        WlMediaManager.NOW_ITEM = num;
                        // The shared player gets this item's video URL and renders to this cell's
                        // texture view.
                        WlMediaManager.intance().prepareToPlay(mContext, mList.get(num).getFVideoUrl(), videoTtv);
                        final SeekBar mskProgress = holder1.skProgress;
                        final TextView mtvTimeCurrent = holder1.tvTimeCurrent;
                        final TextView mtvTimeTotal = holder1.tvTimeTotal;

                        // Replaces any running progress timer with one that drives this cell's
                        // seek bar and labels.
                        startProgressTimer(mskProgress, mtvTimeCurrent, mtvTimeTotal);
                    }
                }
            });
            // For the playing item, the blocks below each set visibility in turn, so the last
            // block that applies decides the result. For example, an ended item ends up showing
            // the cover and start button whatever the show flag says.
            if (mList.get(position).isPlay()) {
                holder.pStartIv.setVisibility(View.GONE);
                holder.pBgIv.setVisibility(View.GONE);
                holder.pLoadingPb.setVisibility(View.GONE);
                holder.llBottomControl.setVisibility(View.VISIBLE);
                final TextureView fullTtv = holder.videoTtv;
                // Marks full screen in WlMediaManager, hands this texture view to
                // VideoAreaActivity, pauses the player, then opens VideoFullActivity.
                holder.ivFullScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WlMediaManager.isFull = true;
                        VideoAreaActivity.nowTtv = fullTtv;
                        WlMediaManager.mediaPlayer.pause();
                        Intent intent = new Intent(mContext, VideoFullActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // Tapping the video toggles the item's show flag and rebinds, which switches
                // between the two overlay states below.
                holder.videoTtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mList.get(num).isShow()) {
                            mList.get(num).setShow(false);
                            notifyDataChange();
                        } else {
                            mList.get(num).setShow(true);
                            notifyDataChange();
                        }
                    }
                });
                // With show set, every overlay view is hidden at once. Otherwise the start button
                // and bottom bar appear, and the dismiss timer hides them after 2500 ms.
                if (mList.get(position).isShow()) {
                    holder.pBgIv.setVisibility(View.GONE);
                    holder.pStartIv.setVisibility(View.GONE);
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.llBottomControl.setVisibility(View.GONE);
                } else {
                    final ImageView mpBgIv = holder.pBgIv;
                    final ImageView mpStartIv = holder.pStartIv;
                    final ProgressBar mpLoadingPb = holder.pLoadingPb;
                    final LinearLayout mllBottomControl = holder.llBottomControl;
                    startDismissControlViewTimer(mpBgIv, mpStartIv, mpLoadingPb, mllBottomControl);
                    holder.pStartIv.setVisibility(View.VISIBLE);
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.llBottomControl.setVisibility(View.VISIBLE);

                }
                // The seek bar uses 0 to 100 as a percentage of the duration. Only user drags
                // seek, because the timer's setProgress also fires this callback, with fromUser
                // false.
                holder.skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        //设置新的位置
                        if (fromUser) {
                            // Example: progress 25 and a duration of 200000 ms give 25 * 200000 /
                            // 100 = 50000 ms. The product is computed in int before the division.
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

                //设置底部的加载loading.此loading的显示时机是自己把控的，不是固定的
                if (mList.get(position).isLoaded()) {
                    //该片段loading完成
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.pBgIv.setVisibility(View.GONE);
                } else {
                    //该片段正在加载
                    holder.pLoadingPb.setVisibility(View.VISIBLE);
                    holder.pStartIv.setVisibility(View.GONE);
                }
                // A paused item shows the play drawable and a running item shows the pause
                // drawable, so the button always shows the action a press will take.
                if (mList.get(position).isPause()) {
                    holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
                } else {
                    holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(pauseBtn));
                }


                //播放结束显示
                if (mList.get(position).isEnd()) {
                    holder.pStartIv.setVisibility(View.VISIBLE);
                    holder.pBgIv.setVisibility(View.VISIBLE);
                    holder.pLoadingPb.setVisibility(View.GONE);
                    holder.llBottomControl.setVisibility(View.GONE);
                    cancelProgressTimer();
                    cancelDismissControlViewTimer();
                }

            } else {
                // Idle video cell: cover and start button visible, no spinner or bar.
                holder.pStartIv.setVisibility(View.VISIBLE);
                holder.pBgIv.setVisibility(View.VISIBLE);
                holder.pLoadingPb.setVisibility(View.GONE);
                holder.llBottomControl.setVisibility(View.GONE);
                // The timers are static and may be driving another cell's views, so rebinding an
                // idle cell stops them only when no item in the list is playing.
                if (!hasPlayingItem()) {
                    cancelProgressTimer();
                    cancelDismissControlViewTimer();
                }
                holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
            }
        } else {
            // Null checks are needed because the first two layouts never set mRl or ivIsVideo.
            holder.imgIv.setVisibility(View.VISIBLE);
            if (holder.mRl != null) {
                holder.mRl.setVisibility(View.GONE);
            }
            if (holder.ivIsVideo != null) {
                holder.ivIsVideo.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Linear scan over the play flags; an empty list returns false.
     */
    private boolean hasPlayingItem() {
        for (HomeImageBean.ImageDats item : mList) {
            if (item.isPlay()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags of every item before marking position, so the previously playing cell
     * rebinds as idle. List.get throws if position is out of range.
     */
    public void setPlay(int position) {
        int num = mList.size();
        for (int i = 0; i < num; i++) {
            mList.get(i).setPlay(false);
            mList.get(i).setPause(false);
            mList.get(i).setEnd(false);
            mList.get(i).setLoaded(false);
        }
        mList.get(position).setPlay(true);
        notifyDataChange();
    }

    /**
     * Drawable ids swapped into the start button according to the pause flag.
     */
    private int pauseBtn = R.drawable.click_video_pause_selector;
    private int startBtn = R.drawable.click_video_play_selector;
    /**
     * Static, so they are shared by every adapter instance, and starting either timer from any
     * instance cancels the one running before.
     */
    private static Timer mUpdateProgressTimer;
    private static Timer mDismissControlViewTimer;

    /**
     * A cancelled Timer cannot be scheduled again, so each start builds a new one. The task runs
     * at once and then every 300 ms, but it only posts UI work when mContext is an Activity.
     */
    public void startProgressTimer(final SeekBar skProgress, final TextView tvTimeCurrent, final TextView tvTimeTotal) {
        cancelProgressTimer();
        cancelProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception from querying the player or updating views is
                            // swallowed, so that tick just skips its update.
                            try {
                                // The current position and duration are also written back to
                                // WlMediaManager's static fields for other readers.
                                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                                // Example: a position of 30000 and a duration of 120000 give 25. A
                                // zero duration is replaced with 1 so the division cannot throw.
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

    /**
     * One-shot task that hides the cover, start button, spinner and bottom bar 2500 ms after the
     * last start. Each call cancels the previous task, so every new bind restarts the countdown.
     */
    private void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv, final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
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

    /**
     * Cancelling leaves the field set. A later start simply replaces it, and cancelling again has
     * no effect.
     */
    private void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
        }
    }

    /**
     * Called before every new progress timer and when playback ends or no item plays.
     */
    private void cancelProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
        }
    }

    /**
     * Public wrapper used by the click handlers to rebind the grid after changing item flags.
     */
    public void notifyDataChange() {
        notifyDataSetChanged();
    }

    /**
     * Caches a cell's views. For which "0" or "1" only imgIv is filled.
     */
    class ViewHolder {
        public SimpleDraweeView imgIv;

        private LinearLayout llTitleContainer;
        private ImageView ivIsVideo;

        private ImageView pBgIv;
        private ImageView pStartIv;
        private ProgressBar pLoadingPb;
        private TextureView videoTtv;
        private LinearLayout llBottomControl;
        private TextView tvTimeCurrent;
        private TextView tvTimeTotal;
        private SeekBar skProgress;
        private ImageView ivFullScreen;
        private RelativeLayout mRl;
    }

}
