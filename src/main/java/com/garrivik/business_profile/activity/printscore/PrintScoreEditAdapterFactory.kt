/*
 * Builds a new PrintScoreEditAdapter on each call, with an empty mutable list and AdapterItemClick
 * as its item handler.
 */
package com.garrivik.business_profile.activity.printscore

import com.garrivik.business_profile.adapter.PrintScoreEditAdapter

internal object PrintScoreEditAdapterFactory : () -> PrintScoreEditAdapter {
    override fun invoke(): PrintScoreEditAdapter {
        return PrintScoreEditAdapter(mutableListOf(), AdapterItemClick)
    }
}
