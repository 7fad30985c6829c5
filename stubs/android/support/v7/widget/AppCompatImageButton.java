// Stand-in for the Android support library's AppCompatImageButton (not served): the framework's ImageButton.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AppCompatImageButton extends ImageButton {
    public AppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
