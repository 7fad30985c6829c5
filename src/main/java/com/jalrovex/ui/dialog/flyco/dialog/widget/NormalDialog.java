/*
 * A two-button confirm dialog whose views are built in code when it is first shown. It has an
 * optional title, a content text, a divider, and a row with a left cancel and a right confirm
 * button. The chained setters only store values in fields, and onCreate reads them once on the
 * first show, so they must be called before show. Each button either calls its own OnBtnClickL or,
 * when none is set, dismisses the dialog.
 */
package com.jalrovex.ui.dialog.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnBtnClickL;

/**
 * 提示对话框：标题、内容和左（取消）右（确定）两个按钮，样式可链式设置
 */
public class NormalDialog extends Dialog {

    private boolean isTitleShow = true;
    private String title = "温馨提示";
    private String content;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int bgColor = Color.WHITE;
    /**
     * In dp. onCreate converts it with DimenUtils.dp2px and uses it for both the background
     * corners and the bottom button corners.
     */
    private float cornerRadius = 3;
    private int titleTextColor = Color.parseColor("#61AEDC");
    private int contentTextColor = Color.parseColor("#383838");
    private int dividerColor = Color.parseColor("#DCDCDC");
    /**
     * Index 0 is the left (cancel) button and index 1 the right (confirm) button, the same order
     * as btnTexts and btnClickLs.
     */
    private float[] btnTextSizes = {15f, 15f};
    private int[] btnTextColors = {Color.parseColor("#8A000000"), Color.parseColor("#8A000000")};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    /**
     * Fraction of the screen width: 1080px with 0.88 gives a 950px wide dialog.
     */
    private float widthScale = 0.88f;
    private final String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[2];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /**
     * @param cornerRadius 圆角（dp）
     */
    public NormalDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * 按钮文字大小（sp），依次为左、右按钮
     */
    public NormalDialog btnTextSize(float... btnTextSizes) {
        // Copies at most two values: btnTextSize(14f) changes only the left button, and any extra
        // values are ignored.
        for (int i = 0; i < btnTextSizes.length && i < this.btnTextSizes.length; i++) {
            this.btnTextSizes[i] = btnTextSizes[i];
        }
        return this;
    }

    /**
     * 按钮文字颜色，依次为左、右按钮
     */
    public NormalDialog btnTextColor(int... btnTextColors) {
        for (int i = 0; i < btnTextColors.length && i < this.btnTextColors.length; i++) {
            this.btnTextColors[i] = btnTextColors[i];
        }
        return this;
    }

    public NormalDialog btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return this;
    }

    /**
     * @param widthScale 对话框宽度占屏幕宽度的比例
     */
    public NormalDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    /**
     * 按钮点击监听，依次为左、右按钮；未设置时点击关闭对话框
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // A null entry, or a slot not given, leaves that button dismissing the dialog.
        for (int i = 0; i < onBtnClickLs.length && i < btnClickLs.length; i++) {
            btnClickLs[i] = onBtnClickLs[i];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float radius = DimenUtils.dp2px(cornerRadius);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        root.setBackground(bg);

        if (isTitleShow) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(titleTextColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
            tvTitle.setPadding(DimenUtils.dp2px(20), DimenUtils.dp2px(15), DimenUtils.dp2px(20), 0);
            root.addView(tvTitle);
        }

        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        // The default CENTER_VERTICAL centers the text vertically but keeps it left-aligned.
        tvContent.setGravity(contentGravity);
        tvContent.setTextColor(contentTextColor);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        tvContent.setMinHeight(DimenUtils.dp2px(68));
        tvContent.setPadding(DimenUtils.dp2px(20), DimenUtils.dp2px(15), DimenUtils.dp2px(20), DimenUtils.dp2px(15));
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        // The height of 1 is in pixels, not dp.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout llBtns = new LinearLayout(context);
        llBtns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < btnTexts.length; i++) {
            if (i > 0) {
                View btnDivider = new View(context);
                btnDivider.setBackgroundColor(dividerColor);
                llBtns.addView(btnDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView btn = new TextView(context);
            btn.setText(btnTexts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(btnTextColors[i]);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[i]);
            // The radii are four x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // The left button rounds only its bottom-left corner and the right button only its
            // bottom-right, matching the dialog's outer corners.
            btn.setBackground(pressDrawable(i == 0 ? new float[]{0, 0, 0, 0, 0, 0, radius, radius}
                    : new float[]{0, 0, 0, 0, radius, radius, 0, 0}));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnClickLs[index] != null) {
                        // With a listener set, the dialog stays open; the listener must dismiss it
                        // if needed.
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row into equal halves.
            llBtns.addView(btn, new LinearLayout.LayoutParams(0, DimenUtils.dp2px(45), 1));
        }
        root.addView(llBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // A transparent window background lets the rounded corners of the root background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private StateListDrawable pressDrawable(float[] radii) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(btnPressColor);
        pressed.setCornerRadii(radii);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(bgColor);
        normal.setCornerRadii(radii);
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first entry that
        // matches, and the empty state set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // Uses the dialog background color, so an unpressed button blends into the dialog.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
