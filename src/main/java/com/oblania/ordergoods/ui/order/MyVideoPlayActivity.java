/*
 * Plays one product video on a TextureView, with a cover image, a play or pause button, a seek
 * bar, time labels and a full-screen button. Player state lives in static fields of WlMediaManager
 * (mediaPlayer, isPause, isEnd, isFull, position, duration) and is shared with the full-screen
 * screen. When the view's surface becomes available, the surface callback either prepares the
 * player on first load or rebinds the surface after returning from full screen. onPrepared starts
 * playback and calls startPlay, which wires up the controls and starts two timers. One timer
 * refreshes progress every 300 ms, and the other hides the controls after 2.5 s. The lifecycle
 * methods pause, resume and release the shared player.
 */
package com.oblania.ordergoods.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.Utils;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.home.VideoFullActivity;
import com.smart.library.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 产品详情里面的视频播放
 */
@SuppressLint("NewApi")
public class MyVideoPlayActivity extends Activity implements WlMediaManager.WlMediaPlayerListener {
    String videoUrl; //视频地址
    private ImageView pStartIv, pBgIv; //开始按钮, 背景按钮(图片)
    private TextureView videoTtv; //视频播放容器
    private TextView tvTimeCurrent, tvTimeTotal; //当前时间,总时间
    private SeekBar skProgress; //控制器
    private ImageView ivFullScreen; //全屏标识
    private ProgressBar pLoadingPb; //加载
    private LinearLayout llBottomControl, llTitleContainer; //底部控制栏
    /**
     * Both timers are static and shared. Each start method cancels the previous Timer and creates
     * a new one, because a cancelled Timer cannot be scheduled again.
     */
    private static Timer mUpdateProgressTimer; //定时器 1
    private static Timer mDismissControlViewTimer; //定时器 2
    /**
     * True while the controls are shown. Taps on the video toggle it, and the dismiss timer clears
     * it.
     */
    private boolean isShow = true;

    public String Url_imagia = ""; //产品详情封面图

    /**
     * The pause icon is shown while playing and the play icon while paused or ended.
     */
    private int pauseBtn = R.drawable.click_video_pause_selector;  //播放中   判断1
    private int startBtn = R.drawable.click_video_play_selector;   //播放暂停  判断2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_myvideo);
        videoUrl = getIntent().getExtras().getString("videoUrl");
        Url_imagia = getIntent().getExtras().getString("imageUrl");

        if (videoUrl == null)
            ToastUtil.showToast(this, "视频链接错误");

        Log.e("自定义播放器", "--" + videoUrl);
        // Registers this activity for the player callbacks, including onPrepared and onCompletion
        // below.
        WlMediaManager.intance().listener = this;
        initView();
    }

    private void initView() {
        pStartIv = (ImageView) findViewById(R.id.start_myv);
        pBgIv = (ImageView) findViewById(R.id.iv_wl_bg_myv);
        pLoadingPb = (ProgressBar) findViewById(R.id.loading_myv);
        videoTtv = (TextureView) findViewById(R.id.ttv_wlplyer_myv);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control_myv);
        tvTimeCurrent = (TextView) findViewById(R.id.current_myv);
        tvTimeTotal = (TextView) findViewById(R.id.total_myv);
        skProgress = (SeekBar) findViewById(R.id.progress_myv);
        ivFullScreen = (ImageView) findViewById(R.id.fullscreen_myv);

        // The starting state shows only the spinner, the cover and the bottom bar until the player
        // is prepared.
        pStartIv.setVisibility(View.GONE); //隐藏播放按钮
        pLoadingPb.setVisibility(View.VISIBLE); //显示加载
        pBgIv.setVisibility(View.VISIBLE); //显示图片
        llBottomControl.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(Url_imagia)
                .error(R.drawable.iv_defalute_icon)
                .placeholder(R.drawable.iv_defalute_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(pBgIv);

        videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Log.e("重新加载", "==================");
                // Full screen was left mid-video: the flag is cleared, playback resumes and the
                // player is given a new Surface on this view's texture. The controls are not
                // rewired here.
                if (WlMediaManager.isFull && !WlMediaManager.isEnd) { //从全屏返回时
                    WlMediaManager.isFull = false;
                    try {
                        SurfaceTexture st = videoTtv.getSurfaceTexture();
                        Surface s = new Surface(st);
                        WlMediaManager.mediaPlayer.start();
                        WlMediaManager.intance();
                        WlMediaManager.mediaPlayer.setSurface(s);
                    } catch (Exception e) {
                    }
                } else if (WlMediaManager.isFull && WlMediaManager.isEnd) { //播放完毕时
                    // Playback ended while in full screen. startPlay rewires the controls, but its
                    // timers are cancelled right after and the cover is shown again so the ended
                    // state stays visible.
                    WlMediaManager.isFull = false;
                    WlMediaManager.mediaPlayer.pause();
                    try {
                        SurfaceTexture st = videoTtv.getSurfaceTexture();
                        Surface s = new Surface(st);
                        WlMediaManager.intance();
                        WlMediaManager.mediaPlayer.setSurface(s);
                    } catch (Exception e) {
                    }
                    startPlay();
                    cancelDismissControlViewTimer();
                    cancelProgressTimer();
                    pBgIv.setVisibility(View.VISIBLE);
                } else { //首次加载时
                    // First load: the flags are reset and preparation starts; playback only begins
                    // when onPrepared is called back.
                    WlMediaManager.isPause = false;
                    WlMediaManager.isEnd = false;
                    WlMediaManager.intance().prepareToPlay(MyVideoPlayActivity.this, videoUrl, videoTtv);
                }
            }
        });

    }

    //自动开始调用
    public void startPlay() {
        // Runs once the player is ready, and again after returning from full screen after the end.
        // It sets the listeners on the video, the seek bar, the play button and the full-screen
        // button.
        pStartIv.setVisibility(View.VISIBLE);
        pLoadingPb.setVisibility(View.GONE);
        pBgIv.setVisibility(View.GONE);
        startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
        startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);

        videoTtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the video toggles the controls. Hiding them cancels the auto-hide
                // timer, and showing them starts the 2.5 s countdown again.
                if (isShow) {
                    isShow = false;
                    //隐藏
                    pStartIv.setVisibility(View.GONE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.GONE);
                    cancelDismissControlViewTimer();
                } else {
                    //显示
                    isShow = true;
                    pStartIv.setVisibility(View.VISIBLE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.VISIBLE);
                    startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
                }
            }
        });

        // The icon follows isPause, so a paused player shows the play icon when the controls are
        // rewired.
        if (WlMediaManager.isPause) {
            pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
        } else {
            pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
        }
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; progress set by the timer arrives with
                // fromUser false. Example: a duration of 200000 ms and progress 25 give
                // seekTo(50000).
                if (fromUser) {
                    int time = progress * WlMediaManager.mediaPlayer.getDuration() / 100;
                    WlMediaManager.mediaPlayer.seekTo(time);
                }
            }
        });
        pStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否正在播放
                if (WlMediaManager.isPause) {
                    WlMediaManager.isPause = false;
                    WlMediaManager.isEnd = false;
                    WlMediaManager.mediaPlayer.start();
                    pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
                    startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
                    startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
                } else if (WlMediaManager.isEnd) {
                    WlMediaManager.isEnd = false;
                    WlMediaManager.isPause = false;
                    pBgIv.setVisibility(View.GONE);
                    WlMediaManager.mediaPlayer.start();
                    pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
                    startProgressTimer(skProgress, tvTimeCurrent, tvTimeTotal);
                    startDismissControlViewTimer(pBgIv, pStartIv, pLoadingPb, llBottomControl);
                } else {
                    cancelProgressTimer();
                    cancelDismissControlViewTimer();
                    WlMediaManager.isPause = true;
                    WlMediaManager.mediaPlayer.pause();
                    pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
                }
            }
        });
        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFull is set before pausing, so onPause does not record pausedOnLeave, and the
                // surface callback takes a return-from-full-screen branch afterwards.
                WlMediaManager.isFull = true;
                WlMediaManager.mediaPlayer.pause(); //暂停播放
                Intent intent = new Intent(MyVideoPlayActivity.this, VideoFullActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Called back by WlMediaManager when preparation finishes. It starts the shared player, posts
     * a PlayerEven on the default EventBus and brings up the controls.
     */
    public void onPrepared() {
        WlMediaManager.intance();
        WlMediaManager.mediaPlayer.start();
        EventBus.getDefault().post(new PlayerEven(0, 1));
        startPlay();
    }

    /**
     * Marks the shared state as ended and not paused, so the next tap on the play button takes the
     * ended branch. It then shows the play icon and cover and posts a PlayerEven.
     */
    public void onCompletion() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        WlMediaManager.isEnd = true;
        WlMediaManager.isPause = false;
        pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
        pStartIv.setVisibility(View.VISIBLE);
        pBgIv.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new PlayerEven(0, 2));
    }

    public void onBufferingUpdate(int percent) {

    }

    public void onSeekComplete() {

    }

    public void onError(int what, int extra) {

    }

    public void onVideoSizeChanged() {
    }

    public void onBackFullscreen() {

    }

    /**
     * Schedules a task every 300 ms with no delay. Timer threads cannot touch views, so each tick
     * moves to the UI thread, copies the player's position and duration into the shared fields,
     * and updates the seek bar and both labels.
     */
    public void startProgressTimer(final SeekBar skProgress, final TextView tvTimeCurrent, final TextView tvTimeTotal) {
        cancelProgressTimer();
        int delay = 0;
        int period = 300;
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MyVideoPlayActivity.this != null && MyVideoPlayActivity.this instanceof Activity)
                    ((Activity) MyVideoPlayActivity.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                                // The progress is a percent of duration, and a duration of 0 is
                                // divided as 1 to avoid dividing by zero. Example: position 30000
                                // and duration 120000 give 25.
                                int progress = WlMediaManager.position * 100 / (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration);
                                skProgress.setProgress(progress);
                                tvTimeCurrent.setText(Utils.stringForTime(WlMediaManager.position));
                                tvTimeTotal.setText(Utils.stringForTime(WlMediaManager.duration));
                            } catch (Exception e) {
                            }
                        }
                    });
            }
        }, delay, period);
    }

    /**
     * 计时2.5秒自动隐藏
     */
    private void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv, final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
        // A one-shot task 2500 ms after the call. On the UI thread it sets isShow to false and
        // hides the cover, the play button, the spinner and the bottom bar.
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MyVideoPlayActivity.this != null && MyVideoPlayActivity.this instanceof Activity) {
                    ((Activity) MyVideoPlayActivity.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isShow = false;
                            //隐藏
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
     * Does nothing if the timer was never started, so it can be called before startPlay.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timers are stopped before the player is released, so no tick runs against a released
        // player.
        cancelDismissControlViewTimer();
        cancelProgressTimer();
        try {
            WlMediaManager.isPlaying = false;
            WlMediaManager.mediaPlayer.stop();
            WlMediaManager.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止播放
        if (!WlMediaManager.isFull) {
            try {
                pausedOnLeave = !WlMediaManager.isPause && !WlMediaManager.isEnd;
                WlMediaManager.mediaPlayer.pause();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set by onPause and consumed once by onResume, so a video the user had paused or that had
     * ended is not restarted.
     */
    private boolean pausedOnLeave;

    @Override
    protected void onResume() {
        super.onResume();
        //恢复离开时暂停的播放
        if (pausedOnLeave) {
            pausedOnLeave = false;
            try {
                WlMediaManager.mediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //检测屏幕的方向：纵向或横向
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        //检测实体键盘的状态：推出或者合上
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        }
        else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        }
    }
}
