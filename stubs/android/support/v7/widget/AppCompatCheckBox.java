// Stand-in for the Android support library's AppCompatCheckBox (not served): the framework's CheckBox.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AppCompatCheckBox extends CheckBox {
    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
