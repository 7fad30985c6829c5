// Stand-in for the cloudorder video library's WlMediaManager (not served; a video player is a device part): keeps the
// URL and play state it is given, plays nothing, and tells its listener the video is prepared.
package com.cloudorder.video.wlvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

public class WlMediaManager {
    public static Player mediaPlayer;
    public static boolean isFull;
    public static boolean isEnd;
    public static boolean isPause;
    public static boolean isPlaying;
    public static int position;
    public static int duration;
    public static int NOW_ITEM;
    private static WlMediaManager instance;

    public WlMediaPlayerListener listener;

    public interface WlMediaPlayerListener {
        void onPrepared();

        void onCompletion();

        void onBufferingUpdate(int percent);

        void onSeekComplete();

        void onError(int what, int extra);

        void onVideoSizeChanged();

        void onBackFullscreen();
    }

    /** 播放器：只记录地址、画面和状态，不解码也不出声 */
    public static class Player {
        private final String url;
        private Surface surface;
        private boolean playing;
        private boolean released;
        private int currentPosition;

        Player(String url) {
            this.url = url;
        }

        public void setSurface(Surface surface) {
            this.surface = surface;
        }

        public void start() {
            playing = !released;
        }

        public void pause() {
            playing = false;
        }

        public void stop() {
            playing = false;
            currentPosition = 0;
        }

        public void release() {
            playing = false;
            released = true;
        }

        public void seekTo(int msec) {
            currentPosition = msec;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        /** 没有解码，时长未知 */
        public int getDuration() {
            return 0;
        }
    }

    private WlMediaManager() {
    }

    public static WlMediaManager intance() {
        if (instance == null) {
            instance = new WlMediaManager();
        }
        if (mediaPlayer == null) {
            mediaPlayer = new Player(null);
        }
        return instance;
    }

    public void prepareToPlay(Context context, String url, TextureView textureView) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        final Player player = new Player(url);
        if (textureView != null && textureView.isAvailable()) {
            player.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        mediaPlayer = player;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer == player && !player.released && listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }
}
