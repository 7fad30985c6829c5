/*
 * Binds the navigation bar's five tappable entries, and their icons and labels, into
 * NavigationBar's fields. one, two, three and four are LinearLayouts, each with an ImageView and a
 * TextView, while main is a lone ImageView. All five tappable views get a debouncing listener that
 * calls target.onViewClicked(View), so that method tells the entries apart by the view passed in.
 * unbind nulls the thirteen fields, detaches the five listeners and clears target, and it can run
 * only once.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class NavigationBar_ViewBinding<T extends NavigationBar> implements Unbinder {
    protected T target;

    /**
     * viewOne through viewFour and viewMain keep the listener hosts, so unbind can detach them
     * even though the target's fields are nulled first.
     */
    private View viewOne;

    private View viewTwo;

    private View viewMain;

    private View viewThree;

    private View viewFour;

    @UiThread
    public NavigationBar_ViewBinding(final T target, View source) {
        // Stored first, because unbind's null check on this field is what stops a second unbind.
        this.target = target;

        View view;
        // Lookup and cast are split, so the same view becomes both the one field and the listener
        // host. A missing or mistyped view fails with an error that quotes this description.
        view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
        target.one = Utils.castView(view, R.id.one, "field 'one'", LinearLayout.class);
        viewOne = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap on an entry reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The icon and label views are bound for display only and get no listener of their own.
        // Each lookup throws if its id is missing or the view has another type.
        target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
        target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onViewClicked'");
        target.two = Utils.castView(view, R.id.two, "field 'two'", LinearLayout.class);
        viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.twoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'twoImg'", ImageView.class);
        target.twoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'twoText'", TextView.class);
        // main is cast to ImageView rather than LinearLayout, and the center entry has no separate
        // icon or label fields.
        view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onViewClicked'");
        target.main = Utils.castView(view, R.id.main, "field 'main'", ImageView.class);
        viewMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onViewClicked'");
        target.three = Utils.castView(view, R.id.three, "field 'three'", LinearLayout.class);
        viewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.threeImg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'threeImg'", ImageView.class);
        target.threeText = Utils.findRequiredViewAsType(source, R.id.three_text, "field 'threeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onViewClicked'");
        target.four = Utils.castView(view, R.id.four, "field 'four'", LinearLayout.class);
        viewFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fourImg = Utils.findRequiredViewAsType(source, R.id.four_img, "field 'fourImg'", ImageView.class);
        target.fourText = Utils.findRequiredViewAsType(source, R.id.four_text, "field 'fourText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException when called again, because the final step below sets target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.one = null;
        target.oneImg = null;
        target.oneText = null;
        target.two = null;
        target.twoImg = null;
        target.twoText = null;
        target.main = null;
        target.three = null;
        target.threeImg = null;
        target.threeText = null;
        target.four = null;
        target.fourImg = null;
        target.fourText = null;

        // Listeners are removed before the references, so the views stop holding the anonymous
        // listeners and, through them, the NavigationBar.
        viewOne.setOnClickListener(null);
        viewOne = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
        viewMain.setOnClickListener(null);
        viewMain = null;
        viewThree.setOnClickListener(null);
        viewThree = null;
        viewFour.setOnClickListener(null);
        viewFour = null;

        // Cleared last, so the null check at the top stops any later call.
        this.target = null;
    }
}
