/*
 * Predicate that keeps draw instances whose key is outside the selected key set.
 */
package com.garrivik.business_home.stl

private class UnselectedKeyFilter(private val selectedKeys: Set<MeshKey>) : (DrawInstance) -> Boolean {
    override fun invoke(it: DrawInstance): Boolean = it.key !in selectedKeys
}
