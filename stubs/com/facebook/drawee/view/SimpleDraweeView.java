// Stand-in for Fresco's SimpleDraweeView (served, but not runnable here: it refuses to construct before
// Fresco.initialize, whose image pipeline loads Android-only native code): an ImageView that loads the image URI
// it is given with Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
        } else {
            Glide.with(getContext().getApplicationContext()).load(uri).into(this);
        }
    }
}
