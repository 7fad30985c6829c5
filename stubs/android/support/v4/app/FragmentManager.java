// Stand-in for the Android support library's FragmentManager (not served): wraps the framework's android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return framework.executePendingTransactions();
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) framework.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) framework.findFragmentByTag(tag);
    }

    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        for (android.app.Fragment f : framework.getFragments()) {
            if (f instanceof Fragment) {
                list.add((Fragment) f);
            }
        }
        return list;
    }

    public void popBackStack() {
        framework.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return framework.popBackStackImmediate();
    }

    public int getBackStackEntryCount() {
        return framework.getBackStackEntryCount();
    }
}
