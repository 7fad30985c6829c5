/*
 * Links MemberProfitAct's views from the layout and sends taps on the two date texts and the date
 * icon to onViewClicked. The constructor looks up each required view, casts it into the activity's
 * field, and keeps the three clickable views. unbind releases the parent binding first, then nulls
 * each bound field and detaches those views' click listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberProfitAct_ViewBinding<T extends MemberProfitAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept only so that unbind can clear this view's click listener.
     */
    private View tvTime1View;
    private View tvTime2View;
    private View ivDateView;

    @UiThread
    public MemberProfitAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so the
        // layout must contain all five views.
        view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1' and method 'onViewClicked'");
        target.tvTime1 = Utils.castView(view, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
        tvTime1View = view;
        // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap
        // opens one picker or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2' and method 'onViewClicked'");
        target.tvTime2 = Utils.castView(view, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
        tvTime2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
        target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", AppCompatImageView.class);
        ivDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
        target.tvFoot2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2, "field 'tvFoot2'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        // Releases the parent binding first, then this class's fields; the stored views are nulled
        // last, so unbind is meant to run once per binding.
        super.unbind();

        target.tvTime1 = null;
        target.tvTime2 = null;
        target.ivDate = null;
        target.tvFoot1 = null;
        target.tvFoot2 = null;

        tvTime1View.setOnClickListener(null);
        tvTime1View = null;
        tvTime2View.setOnClickListener(null);
        tvTime2View = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
    }
}
