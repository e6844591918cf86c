/*
 * Builds the tab titles as a new list on each call, looking each string up by key through
 * I18nTextFinder with the application instance.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

// 模型详情页标签标题：描述、打印配置列表、评论。
internal object ModelDetailTabTitles : () -> List<String> {
    override fun invoke(): List<String> {
        // Throws if BaseApplication.instance is still null when this is called.
        return mutableListOf(
            I18nTextFinder.findText(BaseApplication.instance!!, "app_model_detail_describe_title"),
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "orca_web_model_detail_printprofile_list_title"
            ),
            I18nTextFinder.findText(BaseApplication.instance!!, "app_model_detail_comment_title")
        )
    }
}
