/*
 * Fragment that stores the context and inflater passed to its second constructor and adds no view
 * or lifecycle code of its own.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

@SuppressLint("ValidFragment")
public class VideoFragment extends Fragment {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public VideoFragment() {
    }

    /**
     * When the framework recreates the fragment it uses the no-argument constructor, which leaves
     * both fields null.
     */
    public VideoFragment(Context mContext, LayoutInflater mLayoutInflater) {
        this.mContext = mContext;
        this.mLayoutInflater = mLayoutInflater;
    }
}
