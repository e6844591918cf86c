/*
 * Returns a new name for the file at the given path.
 */
package com.garrivik.lib_common.luban;

public interface OnRenameListener {

    String rename(String filePath);
}
