/*
 * Stateless singleton usable wherever a function returning ModelFilePlateAdapter is expected. Each
 * call creates a fresh adapter.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.onekeyprint.ModelFilePlateAdapter

public object PlateAdapterFactory : () -> ModelFilePlateAdapter {
    override fun invoke(): ModelFilePlateAdapter {
       return ModelFilePlateAdapter()
    }
}
