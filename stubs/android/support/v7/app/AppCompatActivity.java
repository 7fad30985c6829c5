// Stand-in for the Android support library's AppCompatActivity (not served): a FragmentActivity whose support action bar is the framework's, on a Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(getActionBar());
        }
        return supportActionBar;
    }
}
