// Stand-in for the Android support library's AppCompatEditText (not served): the framework's EditText.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
