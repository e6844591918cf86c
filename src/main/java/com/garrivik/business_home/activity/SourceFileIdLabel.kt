/*
 * Supplies a SourceFile's id as its CharSequence label.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.SourceFile

/** 返回文件 id 作为标签 */
private object SourceFileIdLabel : (SourceFile) -> CharSequence {
    override fun invoke(it: SourceFile): CharSequence {
        return it.id
    }
}
