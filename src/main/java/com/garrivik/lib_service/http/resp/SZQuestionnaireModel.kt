/*
 * Models a questionnaire as a list of questions, each carrying its own answer options; an option's
 * selected flag is the only mutable field.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZQuestionnaireModel(
val items:List<SZQuestionItem>
): Serializable{
    data class SZQuestionItem(
        val questionId:Int,
        val description:String,
        val options:List<SZQuestionOption>,
        val pageTitle:String,
        val questionKey:String,
        val sortOrder:Int,
        val title:String,
        val type:String
    ):Serializable{
        data class SZQuestionOption(
            val key:String,
            val text:String,
            var selected:Boolean?=false
        ) : Serializable
    }
}
