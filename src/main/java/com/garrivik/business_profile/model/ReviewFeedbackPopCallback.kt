package com.garrivik.business_profile.model

val reviewFeedbackPopCallback: () -> Unit = {}
