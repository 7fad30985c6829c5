// Stand-in for the Android support library's AppCompatImageView (not served): the framework's ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
