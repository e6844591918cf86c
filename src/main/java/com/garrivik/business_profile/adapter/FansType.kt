/*
 * The two list kinds FansAdapter can show, compared in its bind step.
 */
package com.garrivik.business_profile.adapter

enum class FansType {
    FOLLOW,
    FANS
}
