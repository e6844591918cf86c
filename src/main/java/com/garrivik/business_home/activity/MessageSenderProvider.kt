/*
 * Resolves a MessageSender from the Koin scope of the given component each time the provider is
 * invoked, not when it is built.
 */
package com.garrivik.business_home.activity

import android.content.ComponentCallbacks
import com.garrivik.lib_service.message.MessageSender
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MessageSenderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MessageSender {
    /**
     * The qualifier and the optional parameters lambda go to Koin unchanged, so Koin decides when
     * the lambda runs.
     */
    override fun invoke(): MessageSender = callbacks.getKoinScope().get(qualifier, parameters)
}
