/*
 * Configures the picture selector so its activity enters with the library's up-in animation and
 * exits with its down-out animation, set once in the constructor.
 */
package com.garrivik.lib_common.util.chooser;

import com.luck.picture.lib.R;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

/**
 * 自定义窗口动画样式
 */
public class UpPictureSelectorStyle extends PictureSelectorStyle {
    public UpPictureSelectorStyle() {
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        mWindowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        setWindowAnimationStyle(mWindowAnimationStyle);
    }
}
