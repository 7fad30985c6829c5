/*
 * Looks up the views of the MeFra layout inside source, stores them on the target fragment's
 * fields, and wires ten of them to target.onViewClicked, on top of what ListFra_ViewBinding binds
 * for the same target. The constructor runs once per inflated view tree. unbind reverses it by
 * nulling every field it set and removing each click listener. The ten clickable views are also
 * kept in this object's private fields, because unbind still needs them after the target's own
 * fields are null. A view missing from source, or of the wrong class, stops the constructor with
 * an exception whose message names the field.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;
import com.jalrovex.ui.tablayout.CustCommonTabLayout;

public class MeFra_ViewBinding<T extends MeFra> extends ListFra_ViewBinding<T> {
  /**
   * Holds one of the ten clickable views so that unbind can clear its listener; each such field is
   * set in the constructor right after its view is found and is nulled again in unbind.
   */
  private View view2131296902;

  private View view2131298175;

  private View view2131297756;

  private View view2131297007;

  private View view2131297032;

  private View view2131297081;

  private View view2131297078;

  private View view2131296782;

  private View view2131296833;

  private View view2131296887;

  /**
   * Must run on the main thread, after super has bound the base-class views; every lookup below
   * searches source, so source must be the inflated root that contains all these ids.
   */
  @UiThread
  public MeFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView is used instead of findRequiredViewAsType when the view also gets a
    // listener, so the untyped View can be cast for the field and also kept for unbind; the
    // description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    // castView fails with an exception naming 'ivPortrait' if the found view is not a
    // CircleImageView.
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    view2131296902 = view;
    // DebouncingOnClickListener passes on one click and drops further clicks, across all such
    // listeners, until a re-enable posted to the main thread has run, so a double tap fires once;
    // every listener forwards the clicked view, so onViewClicked must tell the ten sources apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are found and cast in one step and are not kept here, since
    // they have no listener to remove.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", AppCompatTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", AppCompatTextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", AppCompatTextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", AppCompatTextView.class);
    target.tlTeam = Utils.findRequiredViewAsType(source, R.id.tl_team, "field 'tlTeam'", CustCommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view2131298175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", CustCommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", AppCompatTextView.class);
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'tlAccount'", CustCommonTabLayout.class);
    target.tlService1 = Utils.findRequiredViewAsType(source, R.id.tl_service_1, "field 'tlService1'", CustCommonTabLayout.class);
    target.tlService2 = Utils.findRequiredViewAsType(source, R.id.tl_service_2, "field 'tlService2'", CustCommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onViewClicked'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", AppCompatImageView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_online_pay, "field 'ivOnlinePay' and method 'onViewClicked'");
    target.ivOnlinePay = Utils.castView(view, R.id.iv_online_pay, "field 'ivOnlinePay'", AppCompatImageView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: the base bindings first, then this class's fields, then the listeners;
   * after it returns the target's view fields are null, so fragment code that runs later must not
   * use them.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the nulling below keeps a
    // reference to the fragment whatever the parent does to this.target.
    T target = this.target;
    super.unbind();

    // Dropping these references stops the fragment from holding on to views it no longer shows.
    target.ivPortrait = null;
    target.tvBalance = null;
    target.tvBalanceTitle = null;
    target.tvCoupon = null;
    target.tvCouponTitle = null;
    target.tvIntegral = null;
    target.tvIntegralTitle = null;
    target.tvIncome = null;
    target.tvIncomeTitle = null;
    target.tlTeam = null;
    target.tvName = null;
    target.tlOrder = null;
    target.tvAuth = null;
    target.tlAccount = null;
    target.tlService1 = null;
    target.tlService2 = null;
    target.llBalance = null;
    target.llCoupon = null;
    target.llIntegral = null;
    target.llIncome = null;
    target.flParent = null;
    target.ivBg = null;
    target.ivHelp = null;
    target.llTeam = null;
    target.llAccount = null;
    target.svContent = null;
    target.ivOnlinePay = null;

    // Listeners are removed through the views kept here, because the target's fields were nulled
    // above; each anonymous listener holds the target, so a listener left on a view would keep the
    // fragment reachable from that view.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131298175.setOnClickListener(null);
    view2131298175 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
