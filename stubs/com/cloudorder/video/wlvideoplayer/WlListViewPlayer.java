// Stand-in for the cloudorder video library's WlListViewPlayer (not served): a list item's player view, a TextureView
// for the picture and a start button shown until it plays (it plays nothing itself: WlMediaManager does).
package com.cloudorder.video.wlvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class WlListViewPlayer extends FrameLayout {
    private final TextureView textureView;
    private final ImageView startButton;

    public WlListViewPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WlListViewPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextureView returnTtv() {
        return textureView;
    }

    public void setPlayingUi() {
        startButton.setVisibility(GONE);
    }

    public void setDefaultUi() {
        startButton.setVisibility(VISIBLE);
    }
}
