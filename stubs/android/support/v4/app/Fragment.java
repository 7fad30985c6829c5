// Stand-in for the Android support library's Fragment (not served): the support API (getActivity() a FragmentActivity, support managers) running on a framework fragment, its Host, that the framework manages and that hands its lifecycle to it.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private static final String CLASS = "android:support:fragment";
    private static final String ARGS = "android:support:args";

    Host mHost;
    private FragmentManager mChildFragmentManager;

    public Fragment() {
        mHost = new Host();
        mHost.support = this;
        Bundle hostArgs = new Bundle();
        hostArgs.putString(CLASS, getClass().getName());
        mHost.setArguments(hostArgs);
    }

    /** The framework fragment under a support one: the framework adds, shows and drives it; it calls its support fragment. */
    public static class Host extends android.app.Fragment {
        Fragment support;

        public Host() {
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (support == null) {
                // the framework made this host again (the activity was recreated): make its support fragment again
                String name = getArguments().getString(CLASS);
                try {
                    support = (Fragment) Class.forName(name).newInstance();
                } catch (ReflectiveOperationException e) {
                    // This stub throws IllegalStateException here, while the support library
                    // reports a fragment it cannot create with Fragment.InstantiationException.
                    throw new IllegalStateException("Unable to instantiate fragment " + name, e);
                }
                support.mHost = this;
            }
            support.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            support.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return support.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            support.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            support.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            support.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            support.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            support.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            support.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            support.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            support.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            support.onDetach();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            support.onLowMemory();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            support.onHiddenChanged(hidden);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            support.onSaveInstanceState(outState);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            support.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            support.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** The support fragment of a framework one, or null when it is not a Host. */
    static Fragment of(android.app.Fragment f) {
        return f instanceof Host ? ((Host) f).support : null;
    }

    // ---- lifecycle, called by the Host ----

    public void onAttach(Context context) {
        Activity activity = mHost.getActivity();
        if (activity != null) {
            onAttach(activity);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- state, read from the Host ----

    public void setArguments(Bundle args) {
        // This stub makes no check here, while the support Fragment throws IllegalStateException
        // when arguments are set on a fragment that is added and whose state has been saved.
        mHost.getArguments().putBundle(ARGS, args);
    }

    public final Bundle getArguments() {
        return mHost.getArguments().getBundle(ARGS);
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost.getContext();
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public View getView() {
        return mHost.getView();
    }

    public void setRetainInstance(boolean retain) {
        mHost.setRetainInstance(retain);
    }

    public void setMenuVisibility(boolean menuVisible) {
        mHost.setMenuVisibility(menuVisible);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mHost.setUserVisibleHint(isVisibleToUser);
    }

    public final Fragment getParentFragment() {
        return of(mHost.getParentFragment());
    }

    public final FragmentManager getChildFragmentManager() {
        android.app.FragmentManager framework = mHost.getChildFragmentManager();
        if (mChildFragmentManager == null || mChildFragmentManager.framework != framework) {
            mChildFragmentManager = new FragmentManager(framework);
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        mHost.requestPermissions(permissions, requestCode);
    }
}
