// Stand-in for the Android support library's CardView (not served): a FrameLayout (corners and shadow not drawn).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
