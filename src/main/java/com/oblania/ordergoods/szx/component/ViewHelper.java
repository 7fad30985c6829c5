/*
 * Static helpers for common screen widgets: a countdown that locks a TextView while it counts,
 * three dialogs built from layouts, filling a RadioGroup from ValueVo items, selecting one view
 * out of several, and graying out a view tree. None of the methods keep state between calls. The
 * dialogs report back through ConfirmListener, and the countdown hands back its Disposable. The
 * caller holds that Disposable to stop the countdown.
 */
package com.oblania.ordergoods.szx.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.ui.radio.RadioBtn;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewHelper {
    /**
     * Uses a 60-second countdown.
     */
    public static Disposable countDown(TextView tv) {
        return countDown(tv, 60);
    }

    /**
     * The text shown before the countdown starts is captured so it can be put back when the
     * countdown completes.
     */
    public static Disposable countDown(final TextView tv, final int time) {
        final String text = tv.getText().toString().trim();
        // The interval fires at once and then every second. take(time + 1) lets through ticks
        // 0..time, and the map turns tick n into time - n. With time = 60 the view shows 60, 59,
        // ... 0 over 60 seconds, then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxHelper.<Long>handle_())
                .take(time + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return time - aLong.intValue();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The view is disabled as soon as the subscription starts, so it cannot be
                        // tapped again while counting.
                        tv.setEnabled(false);
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        tv.setText(String.format("%s秒后重试", integer.toString()));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only normal completion re-enables the view and restores the text. The
                        // Disposable returned by subscribe() stops the countdown.
                        tv.setEnabled(true);
                        tv.setText(text);
                    }
                })
                .subscribe();
    }

    public interface ConfirmListener {
        void confirm(View view);
    }

    /**
     * Same as the four-argument form, with no hint set.
     */
    public static void showInputDialog(String text, ConfirmListener confirmListener, Context context) {
        showInputDialog(null, text, confirmListener, context);
    }

    /**
     * The trimmed text is not returned. It is passed as the tag of the clicked "complete" view, so
     * the listener reads it with view.getTag().
     */
    public static void showInputDialog(String hint, String text, final ConfirmListener confirmListener, final Context context) {
        final View diaUserMemo = View.inflate(context, R.layout.dia_user_memo, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(diaUserMemo).create();
        // The dialog is shown before its views are looked up and filled.
        dialog.show();
        final EditText editText = ((EditText) diaUserMemo.findViewById(R.id.et_user_memo));
        editText.setText(text);
        // The cursor is placed after any preset text, so typing continues at the end.
        editText.setSelection(editText.getText().length());
        // A null or empty hint leaves the hint from the layout in place.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setSelection(editText.getText().length());
        TextView tvComplete = (TextView) diaUserMemo.findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(editText.getText().toString().trim());
                // The listener runs before the dialog is dismissed, so it can still use the
                // dialog's views.
                confirmListener.confirm(view);
                dialog.dismiss();
            }
        });
    }

    /**
     * The "no" button only dismisses the dialog. The "yes" button calls the listener with the
     * clicked button and then dismisses.
     */
    public static void showConfirmDialog(String text, final ConfirmListener confirmListener, Context context) {
        final View diaView = View.inflate(context, R.layout.dia_confirm, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(diaView).create();
        dialog.show();
        TextView tv_des = (TextView) diaView.findViewById(R.id.tv_des);
        tv_des.setText(text);
        TextView btn_no = (TextView) diaView.findViewById(R.id.btn_no);
        TextView btn_yes = (TextView) diaView.findViewById(R.id.btn_yes);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmListener.confirm(view);
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog is returned so the caller can dismiss it or add handlers. A tap anywhere on its
     * content also dismisses it.
     */
    public static Dialog showResultDialog(String text, int type, Context context) {
        final View diaView = View.inflate(context, R.layout.dia_result, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(diaView).create();
        dialog.show();
        // A transparent window background lets only the layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        diaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_msg = (TextView) diaView.findViewById(R.id.tv_msg);
        tv_msg.setText(text);
        ImageView iv_result = (ImageView) diaView.findViewById(R.id.iv_result);
        // type 1 shows the success icon. Any other value shows the error icon.
        if (type == 1) {
            iv_result.setImageResource(R.mipmap.ic_success);
        } else {
            iv_result.setImageResource(R.mipmap.ic_error);
        }
        return dialog;
    }

    /**
     * 初始化RadioGroup
     */
    public static void initRadioGroup(List<ValueVo> data, RadioGroup radioGroup, int textColor, int backgroundResId, String selectText, Context context) {
        // Counts how many items matched selectText, to decide below whether to fall back to a
        // default.
        int selectCount = 0;
        for (int i = 0; i < data.size(); i++) {
            // One new button is appended for each item. Children already in the group are not
            // removed, so calling this twice repeats the items.
            RadioBtn<String> radioBtn = new RadioBtn<>(context);
            // selectText must not be null, because equals is called on it. The match is against
            // getFValue1 of each item.
            boolean check = selectText.equals(data.get(i).getFValue1());
            if (check) {
                selectCount++;
            }
            radioBtn.init(i, textColor, backgroundResId, 0, data.get(i).getFValue2(), data.get(i).getFValue1(), check);
            radioGroup.addView(radioBtn);
        }
        // If nothing matched and selectText is not empty, the group's first child is checked. For
        // values "A","B" and selectText "C", child 0 becomes checked. An empty selectText leaves
        // every button unchecked.
        if (selectCount == 0 && radioGroup.getChildCount() > 0 && !TextUtils.isEmpty(selectText)) {
            ((RadioBtn) radioGroup.getChildAt(0)).setChecked(true);
        }

    }

    /**
     * 初始化RadioGroup
     */
    public static void initRadioGroup(List<ValueVo> data, RadioGroup radioGroup, String selectText, Context context) {
        // Uses the yellow text color and the yellow border background.
        initRadioGroup(data, radioGroup, R.color.check_text_yellow, R.drawable.check_yellow_5_border, selectText, context);
    }

    public static void getAutoRadioGroup() {

    }

    /**
     * Marks views[position] as selected and clears all the others. A position out of range clears
     * every view.
     */
    public static void selectView(int position, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(i == position);
        }
    }

    /**
     * The comparison is by reference, so only the same view instance is selected.
     */
    public static void selectView(View selectedView, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(views[i] == selectedView);
        }
    }

    /**
     * Same rule as the varargs form, applied to the layout's direct children only.
     */
    public static void selectView(int position, ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Direct children are compared by reference with selectedView. If no child matches, every
     * child is cleared.
     */
    public static void selectView(View selectedView, ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setSelected(layout.getChildAt(i) == selectedView);
        }
    }

    /**
     * Walks the tree of child views and recurses into nested ViewGroups.
     */
    public static void setGray(ViewGroup llDes, boolean isGray) {
        for (int i = 0; i < llDes.getChildCount(); i++) {
            View view = llDes.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = ((TextView) view);
                if (isGray) {
                    // Graying sets a fixed text color. To restore, the TextView's tag must hold a
                    // color string that Color.parseColor accepts. Without a tag, the gray color
                    // stays.
                    textView.setTextColor(Color.parseColor("#999999"));
                } else {
                    if (textView.getTag() != null) {
                        textView.setTextColor(Color.parseColor(textView.getTag().toString()));
                    }
                }
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (isGray) {
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0 turns the image grayscale. Restoring removes any color filter,
                    // not only this one.
                    cm.setSaturation(0);
                    imageView.setColorFilter(new ColorMatrixColorFilter(cm));
                } else {
                    imageView.clearColorFilter();
                }
            } else if (view instanceof GoodsInputView) {
                // This returns from the whole call, not just this child. Later siblings in this
                // group are not processed, although outer levels of the recursion carry on.
                return;
            } else if (view instanceof ViewGroup) {
                setGray((ViewGroup) view, isGray);
            }
        }
    }
}
