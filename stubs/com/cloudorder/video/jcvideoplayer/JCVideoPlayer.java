// Stand-in for the cloudorder video library's JCVideoPlayer (not served; a video player is a device part): shows the
// thumbnail (ivThumb) and plays nothing.
package com.cloudorder.video.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JCVideoPlayer extends FrameLayout {
    public ImageView ivThumb;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 替身不播放，没有要释放的播放 */
    public static void releaseAllVideos() {
    }
}
