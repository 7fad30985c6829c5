/*
 * Plays a video in a system VideoView with media controls, taking the address and title from the
 * Intent that action builds.
 */
package com.oblania.ordergoods.szx.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 视频播放
 */
public class VideoAct extends BaseAct {
    private VideoView videoView;

    public static void action(String url, String title, Context context) {
        Intent intent = new Intent(context, VideoAct.class);
        // The address goes under "value" and the title under "title", the keys onCreate reads.
        intent.putExtra("value", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Looked up directly instead of through ButterKnife.
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse throws on null, so the "value" extra must be present.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("value")));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the player is released while the view still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
