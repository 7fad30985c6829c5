/*
 * Bottom navigation bar with five fixed slots: four with icon and label, plus a central image-only
 * slot bound to the main view. init hides every slot, then shows and fills each slot whose type
 * string matches a MainNavVo, storing that vo as the slot's tag. Clicks go through onViewClicked,
 * which asks the ClickListener first. Only when the listener returns true is the new slot recorded
 * and the other slots' selected state cleared. getItem finds a slot by the type held in its tag.
 * setClickListener must be called before init, or the automatic selection of the first slot during
 * init is skipped.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.jalrovex.common.utils.DrawableUtils;

import java.util.List;

public class NavigationBar extends LinearLayout {

    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.one_img)
    ImageView oneImg;
    @BindView(R.id.one_text)
    TextView oneText;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.two_img)
    ImageView twoImg;
    @BindView(R.id.two_text)
    TextView twoText;
    @BindView(R.id.main)
    ImageView main;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.three_img)
    ImageView threeImg;
    @BindView(R.id.three_text)
    TextView threeText;
    @BindView(R.id.four)
    LinearLayout four;
    @BindView(R.id.four_img)
    ImageView fourImg;
    @BindView(R.id.four_text)
    TextView fourText;

    /**
     * Decides whether a tapped slot becomes selected; while it is null, no click changes the
     * selection.
     */
    private ClickListener clickListener;
    /**
     * View id of the selected slot. It starts at 0, so the first accepted click always passes the
     * duplicate check.
     */
    private int selectId;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        /**
         * Returning true accepts the switch to the tapped slot; returning false leaves the current
         * selection and highlight unchanged.
         */
        boolean onClick(View v);
    }

    /**
     * Inflates the bar's layout into this view and binds the annotated fields, so they are usable
     * as soon as the constructor returns.
     */
    public NavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this);
        ButterKnife.bind(this);
    }

    /**
     * Entries are matched by type. An entry whose type matches no slot is ignored, and a later
     * entry of the same type overwrites an earlier one's icon, colours, text and tag.
     */
    public void init(List<MainNavVo> list) {
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        main.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            if ("首页".equals(list.get(i).getType())) {
                one.setVisibility(View.VISIBLE);
                one.setTag(list.get(i));
                oneImg.setImageDrawable(list.get(i).getImg());
                // The label colour is a state list built from the selected and unselected colours,
                // so setSelected on the text switches between them.
                oneText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                oneText.setText(list.get(i).getText());
                // Selects the first slot as the default, through the same listener check as a user
                // tap. Nothing happens if no listener is set, the listener refuses, or that slot
                // is already the recorded selection.
                onViewClicked(one);
            } else if ("分类".equals(list.get(i).getType())) {
                two.setVisibility(View.VISIBLE);
                two.setTag(list.get(i));
                twoImg.setImageDrawable(list.get(i).getImg());
                twoText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                twoText.setText(list.get(i).getText());
            } else if ("发现".equals(list.get(i).getType())) {
                main.setVisibility(View.VISIBLE);
                main.setTag(list.get(i));
                main.setImageDrawable(list.get(i).getImg());
            } else if ("购物车".equals(list.get(i).getType())) {
                three.setVisibility(View.VISIBLE);
                three.setTag(list.get(i));
                threeImg.setImageDrawable(list.get(i).getImg());
                threeText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                threeText.setText(list.get(i).getText());
            } else if ("我".equals(list.get(i).getType())) {
                four.setVisibility(View.VISIBLE);
                four.setTag(list.get(i));
                fourImg.setImageDrawable(list.get(i).getImg());
                fourText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                fourText.setText(list.get(i).getText());
            }
        }
    }

    /**
     * Walks the direct children of the first child of the inflated root, so it depends on the
     * slots sitting in that group. It returns null when no tagged slot has the given type.
     */
    public View getItem(String type) {
        ViewGroup content = (ViewGroup) getChildAt(0);
        ViewGroup viewGroup = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            MainNavVo tag = (MainNavVo) viewGroup.getChildAt(i).getTag();
            if (tag != null && tag.getType().equals(type)) {
                return viewGroup.getChildAt(i);
            }
        }
        return null;
    }

    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.main})
    public void onViewClicked(View view) {
        // A tap on the already selected slot, a missing listener, or a listener returning false
        // all return early, and selectId is updated only when the switch is accepted.
        if (selectId != view.getId() && clickListener != null && clickListener.onClick(view)) {
            selectId = view.getId();
        } else {
            return;
        }
        // Each case marks only the tapped slot's views as selected and clears all others, so at
        // most one slot appears selected at a time.
        switch (view.getId()) {
            case R.id.one:
                oneImg.setSelected(true);
                oneText.setSelected(true);
                twoImg.setSelected(false);
                twoText.setSelected(false);
                threeImg.setSelected(false);
                threeText.setSelected(false);
                fourImg.setSelected(false);
                fourText.setSelected(false);
                main.setSelected(false);
                break;
            case R.id.two:
                oneImg.setSelected(false);
                oneText.setSelected(false);
                twoImg.setSelected(true);
                twoText.setSelected(true);
                threeImg.setSelected(false);
                threeText.setSelected(false);
                fourImg.setSelected(false);
                fourText.setSelected(false);
                main.setSelected(false);
                break;
            case R.id.three:
                oneImg.setSelected(false);
                oneText.setSelected(false);
                twoImg.setSelected(false);
                twoText.setSelected(false);
                threeImg.setSelected(true);
                threeText.setSelected(true);
                fourImg.setSelected(false);
                fourText.setSelected(false);
                main.setSelected(false);
                break;
            case R.id.four:
                oneImg.setSelected(false);
                oneText.setSelected(false);
                twoImg.setSelected(false);
                twoText.setSelected(false);
                threeImg.setSelected(false);
                threeText.setSelected(false);
                fourImg.setSelected(true);
                fourText.setSelected(true);
                main.setSelected(false);
                break;
            case R.id.main:
                oneImg.setSelected(false);
                oneText.setSelected(false);
                twoImg.setSelected(false);
                twoText.setSelected(false);
                threeImg.setSelected(false);
                threeText.setSelected(false);
                fourImg.setSelected(false);
                fourText.setSelected(false);
                main.setSelected(true);
                break;
        }
    }

}
