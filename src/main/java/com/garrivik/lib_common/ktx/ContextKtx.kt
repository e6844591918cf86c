package com.garrivik.lib_common.ktx

import android.app.Activity
import android.content.Context

/**
 * The activity as a Context, for call sites written as getContext().
 */
fun Activity.getContext(): Context = this

@JvmName("contextOf")
fun getContext(activity: Activity): Context = activity
