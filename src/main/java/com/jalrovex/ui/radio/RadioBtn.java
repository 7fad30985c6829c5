/*
 * A radio button that is set up after construction through one of two init calls. The short init
 * fills in default padding and margins and hands off to the full init. The full init applies the
 * color, background and button resources, converts every padding and margin from dp to pixels,
 * attaches RadioGroup layout params, and stores the caller's object as the view tag.
 */
package com.jalrovex.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.jalrovex.common.utils.DimenUtils;

public class RadioBtn<T> extends AppCompatRadioButton {
    public RadioBtn(Context context) {
        super(context);
    }

    public RadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Defaults are 10 dp padding left and right, 5 dp padding top and bottom, and a 5 dp margin on
     * every side.
     */
    public void init(int id,int text_color, int bg, int btnImgRes, String text, T obj, boolean checked) {
        init(id,text_color,bg,btnImgRes,10,10,5,5,5,5,5,5,text,obj,checked);
    }


    public void init(int id,int text_color, int bg, int btnImgRes,float pl,float pr,float pt,float pb,float ml,float mr,float mt,float mb, String text, T obj, boolean checked) {
        // A resource id of 0 leaves the text color or background unchanged.
        if(text_color!=0){
            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(),text_color);
            setTextColor(colorStateList);
        }
        if(bg!=0){
            setBackgroundResource(bg);
        }
        if(btnImgRes!=0){
            setButtonDrawable(btnImgRes);
        }else{
            // With no image given, the button drawable is cleared, so no indicator is drawn.
            setButtonDrawable(null);
        }
        setId(id);
        // setPadding takes left, top, right, bottom, so the order differs from the pl, pr, pt, pb
        // parameters.
        setPadding(DimenUtils.dp2px(pl),DimenUtils.dp2px(pt),DimenUtils.dp2px(pr),DimenUtils.dp2px(pb));
        RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DimenUtils.dp2px(ml),DimenUtils.dp2px(mt),DimenUtils.dp2px(mr),DimenUtils.dp2px(mb));
        setLayoutParams(params);
        setText(text);
        // The generic obj is stored as the tag so it can be read back from the selected button.
        setTag(obj);
        setChecked(checked);

    }

}
