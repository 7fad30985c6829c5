/*
 * Plays the shared WlMediaManager player full screen in landscape, drawing into its own
 * TextureView, with play/pause, seek bar and time readouts. When the texture becomes available the
 * player is started and pointed at it, and startPlay wires the controls and starts two timers: one
 * polls the player every 300 ms to update progress, the other hides the controls after 2500 ms.
 * Tapping the video toggles the controls, the start button toggles the shared isPause flag and the
 * player, and the full-screen button or player event 2 closes the activity. Both timers and the
 * EventBus registration are released in onDestroy.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.Utils;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class VideoFullActivity extends Activity {
    private LinearLayout llBottomControl;
    private ImageView pStartIv;
    /**
     * Static, so all instances share it; the cancel helpers act on whichever timer was created
     * last.
     */
    private static Timer mDismissControlViewTimer;
    private TextView tvTimeCurrent,tvTimeTotal;
    private SeekBar skProgress;
    private ImageView ivFullScreen;
    private static Timer mUpdateProgressTimer;
    private LinearLayout llTitleContainer;
    private ImageView pBgIv;
    private TextureView videoTtv;
    private ProgressBar pLoadingPb;
    /**
     * Tracks whether the controls are shown so a tap on the video knows whether to hide or show
     * them.
     */
    private boolean isShow=true;
    private int pauseBtn= R.drawable.click_video_pause_selector;
    private int startBtn= R.drawable.click_video_play_selector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.ac_video_full);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initView(){
        pStartIv=(ImageView)findViewById(R.id.start);
        pBgIv=(ImageView)findViewById(R.id.iv_wl_bg);
        pLoadingPb=(ProgressBar)findViewById(R.id.loading);
        videoTtv = (TextureView)findViewById(R.id.ttv_wlplyer);
        llBottomControl=(LinearLayout)findViewById(R.id.bottom_control);
        tvTimeCurrent = (TextView)  findViewById(R.id.current);
        tvTimeTotal = (TextView)  findViewById(R.id.total);
        skProgress=(SeekBar) findViewById(R.id.progress);
        ivFullScreen=(ImageView) findViewById(R.id.fullscreen);

        // Start button and bottom bar begin visible, loading spinner and background hidden, until
        // the dismiss timer hides them.
        pStartIv.setVisibility(View.VISIBLE);
        pLoadingPb.setVisibility(View.GONE);
        pBgIv.setVisibility(View.GONE);
        llBottomControl.setVisibility(View.VISIBLE);
        // Registration lets onEventMainThread receive player events.
        EventBus.getDefault().register(this);

        videoTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture arg0) {

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1,
                                                    int arg2) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
                // Returning false tells the TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture arg0, int arg1,
                                                  int arg2) {
                Surface surface=new Surface(arg0);
                WlMediaManager.isPause=false;
                // isPause is cleared before startPlay runs, so it shows the pause icon.
                WlMediaManager.mediaPlayer.start();
                WlMediaManager.mediaPlayer.setSurface(surface);
                startPlay();
            }
        });
    }

    public void startPlay(){
        // Both timers start before the click and seek listeners are set.
        startProgressTimer(skProgress,tvTimeCurrent,tvTimeTotal);
        startDismissControlViewTimer(pBgIv,pStartIv,pLoadingPb,llBottomControl);

        videoTtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding cancels the pending auto-hide; showing restarts it, so the controls stay
                // 2500 ms after each tap.
                if (isShow) {
                    isShow=false;
                    pStartIv.setVisibility(View.GONE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.GONE);
                    cancelDismissControlViewTimer();
                }else {
                    isShow=true;
                    pStartIv.setVisibility(View.VISIBLE);
                    pLoadingPb.setVisibility(View.GONE);
                    llBottomControl.setVisibility(View.VISIBLE);
                    startDismissControlViewTimer(pBgIv,pStartIv,pLoadingPb,llBottomControl);
                }
            }
        });


        // The icon reflects the shared pause flag: play icon when paused, pause icon while
        // playing.
        if (WlMediaManager.isPause){
            pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
        }else{
            pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
        }

        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser){
                    // Only user drags seek; e.g. duration 200000 ms at progress 25 gives
                    // 200000*25/100 = 50000 ms, and the int product stays in range for durations
                    // up to 21474836 ms.
                    int time = WlMediaManager.mediaPlayer.getDuration() * progress / 100;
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
        pStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming restarts both timers; pausing cancels them, so the progress freezes and
                // the controls stay on screen.
                if (WlMediaManager.isPause){
                    WlMediaManager.isPause=false;
                    WlMediaManager.mediaPlayer.start();
                    pStartIv.setImageDrawable(getResources().getDrawable(pauseBtn));
                    startProgressTimer(skProgress,tvTimeCurrent,tvTimeTotal);
                    startDismissControlViewTimer(pBgIv,pStartIv,pLoadingPb,llBottomControl);
                }else {
                    cancelProgressTimer();
                    cancelDismissControlViewTimer();
                    WlMediaManager.isPause=true;
                    WlMediaManager.mediaPlayer.pause();
                    pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
                }
            }
        });

        // Leaves without touching the player, so it keeps its current play or pause state.
        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startProgressTimer(final SeekBar skProgress,final TextView tvTimeCurrent, final TextView tvTimeTotal) {
        // Cancelling first keeps one progress timer running; a cancelled Timer cannot be
        // rescheduled, so a new one is created each time.
        cancelProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view updates are posted
                // to the UI thread.
                if (VideoFullActivity.this != null && VideoFullActivity.this instanceof Activity) {
                    ((Activity) VideoFullActivity.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                WlMediaManager.position = WlMediaManager.mediaPlayer.getCurrentPosition();
                                WlMediaManager.duration = WlMediaManager.mediaPlayer.getDuration();
                                // Percent of duration, with 0 replaced by 1 to avoid dividing by
                                // zero; e.g. position 30000 and duration 120000 give
                                // 30000*100/120000 = 25. Any exception thrown here is swallowed.
                                int progress = WlMediaManager.position * 100 /
                                        (WlMediaManager.duration == 0 ? 1 : WlMediaManager.duration);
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

    private void startDismissControlViewTimer(final ImageView pBgIv, final ImageView pStartIv, final ProgressBar pLoadingPb, final LinearLayout llBottomControl) {
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        // One-shot after 2500 ms: hides background, start button, spinner and bottom bar and
        // clears isShow, so the next tap shows them again.
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (VideoFullActivity.this != null && VideoFullActivity.this instanceof Activity) {
                    ((Activity) VideoFullActivity.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isShow=false;
                            pBgIv.setVisibility(View.GONE);
                            pStartIv.setVisibility(View.GONE);
                            pLoadingPb.setVisibility(View.GONE);
                            llBottomControl.setVisibility(View.GONE);
                        }});
                }
            }
        }, 2500);
    }
    /**
     * The null check covers the case where no timer has been started yet.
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
        // Both timers are cancelled so no task posts view updates after the activity is gone.
        cancelDismissControlViewTimer();
        cancelProgressTimer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event 1 clears the end flag; event 2 marks playback ended and paused, stops both timers,
     * shows the play icon and closes the activity.
     */
    public void onEventMainThread(PlayerEven playerEven) {
        playerEven.getMsg();
        int even = playerEven.getmEven();
        if (even==1){
            WlMediaManager.isEnd=false;
        }else if (even==2){
            Log.e("even","播放结束");
            WlMediaManager.isEnd=true;
            cancelProgressTimer();
            WlMediaManager.isPause=true;
            cancelDismissControlViewTimer();
            pStartIv.setImageDrawable(getResources().getDrawable(startBtn));
            pStartIv.setVisibility(View.VISIBLE);
            finish();
        }
    }
}
