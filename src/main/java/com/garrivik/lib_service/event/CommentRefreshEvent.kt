/*
 * Has no fields, so receivers can only react to its type.
 */
package com.garrivik.lib_service.event

class CommentRefreshEvent()
