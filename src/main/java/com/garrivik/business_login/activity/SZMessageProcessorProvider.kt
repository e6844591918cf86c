/*
 * Fetches an SZMessageProcessor from the Koin scope of the given ComponentCallbacks each time it
 * is invoked, and returns it typed as Any.
 */
package com.garrivik.business_login.activity

import android.content.ComponentCallbacks
import com.garrivik.lib_service.message.SZMessageProcessor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SZMessageProcessorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The qualifier and parameters are forwarded as given.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(SZMessageProcessor::class, qualifier, parameters)
}
