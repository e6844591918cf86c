package com.garrivik.business_home.model

/*
 * No-op callback of updateModelVisible.
 */
object updateModelVisible: ()->Unit{
    /**
     * Calling it has no effect.
     */
    override fun invoke() {
    }
}
