/*
 * Computes half the screen width in pixels, less two fixed dp margins, as a zero-argument function
 * object that can be passed wherever a width supplier is expected.
 */
package com.garrivik.business_home.activity

import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.lib_common.util.DisplayUtil

internal object SearchResultWidthCalculator : () -> Int {

    /**
     * 计算单列宽度。
     * (屏幕宽度 - 14dp - 6dp) / 2
     */
    override fun invoke(): Int {
        // Example: if the screen is 1080 px and dp2px returns 42 and 18, the result is (1080 - 42
        // - 18) / 2 = 510; integer division drops any odd pixel.
        return (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
    }
}
