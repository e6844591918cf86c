/*
 * Function object whose invoke does nothing, used as an empty callback.
 */
package com.garrivik.business_home.model

//添加回复后的空回调
internal object CommentListModelAddModelReply2 :(()->Unit){
    override fun invoke() {

    }

}
