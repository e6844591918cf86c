/*
 * One share target that carries out a share from a ShareContext.
 */
package com.garrivik.share.channel.base

interface ICommonShare {
    fun share(context: ShareContext)
}
