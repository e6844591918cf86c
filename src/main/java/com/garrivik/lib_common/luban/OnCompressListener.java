/*
 * Callbacks for one compression run: start, resulting file, or failure.
 */
package com.garrivik.lib_common.luban;

import java.io.File;

/**
 * 一个简单的接口使用luban 压缩图片的结果回调
 */

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
