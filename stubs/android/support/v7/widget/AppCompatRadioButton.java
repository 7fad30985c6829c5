// Stand-in for the Android support library's AppCompatRadioButton (not served): the framework's RadioButton.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AppCompatRadioButton extends RadioButton {
    public AppCompatRadioButton(Context context) {
        super(context);
    }

    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
