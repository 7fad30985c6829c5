// Stand-in for the Android support library's FragmentTransaction (not served): wraps the framework's android.app.FragmentTransaction, which moves the support fragments' Hosts.
package android.support.v4.app;

/**
 * Unlike the support library, whose transactions run its own fragment manager, each call here acts
 * on the fragment's framework Host through android.app.FragmentTransaction.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction framework;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        framework.add(fragment.mHost, tag);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        framework.add(containerViewId, fragment.mHost, tag);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        framework.hide(fragment.mHost);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        framework.show(fragment.mHost);
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        framework.attach(fragment.mHost);
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        framework.detach(fragment.mHost);
        return this;
    }

    public int commit() {
        return framework.commit();
    }

    public int commitAllowingStateLoss() {
        return framework.commitAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        framework.commitNowAllowingStateLoss();
    }
}
