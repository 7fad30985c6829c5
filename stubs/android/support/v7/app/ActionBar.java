// Stand-in for the Android support library's ActionBar (not served): wraps the framework's android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar framework;

    ActionBar(android.app.ActionBar framework) {
        this.framework = framework;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        framework.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        framework.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
