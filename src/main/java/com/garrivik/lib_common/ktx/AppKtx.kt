/*
 * Lets an Application be read through an application extension property.
 */
package com.garrivik.lib_common.ktx

import android.app.Application

val Application.application: Application
    get() = this
