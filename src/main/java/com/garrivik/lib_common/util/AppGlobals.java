/*
 * Returns the BaseApplication singleton, typed as a plain Application, through one static
 * accessor.
 */
package com.garrivik.lib_common.util;

import android.app.Application;

import com.garrivik.lib_common.base.BaseApplication;

public class AppGlobals {

    public static Application getApplication() {
        return BaseApplication.getInstance();
    }
}
