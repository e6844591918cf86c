/*
 * Opens the questionnaire screen, passing the whole model in a bundle under "question". This
 * happens only when the model has at least one item; an empty questionnaire does nothing.
 */
package com.garrivik.business_login.activity

import androidx.core.os.bundleOf
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import com.garrivik.router.BusinessRoute

internal object MainActivityQuestionnaireRoute : (SZQuestionnaireModel) -> Unit {
    override fun invoke(model: SZQuestionnaireModel) {
        if (model.items.isNotEmpty()) {
            BusinessRoute.routeWithBundle("/home/questionnaire", bundleOf("question" to model))
        }
    }
}
