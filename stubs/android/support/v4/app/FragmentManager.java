// Stand-in for the Android support library's FragmentManager (not served): wraps the framework's android.app.FragmentManager, whose fragments are the Hosts of the support fragments.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.of(framework.findFragmentByTag(tag));
    }
}
