/*
 * Opens a source stream on demand, reports its path, and closes it.
 */
package com.garrivik.lib_common.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {

    InputStream open() throws IOException;

    String getPath();

    /**
     * 关闭输入流
     */
    void close();
}
