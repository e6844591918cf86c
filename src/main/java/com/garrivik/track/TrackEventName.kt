/*
 * Lists the event names the tracking code can record, each tied to the exact string sent in the
 * upload. The constant name is only for code. toString returns the value, so string templates and
 * concatenation produce the uploaded string rather than the constant name.
 */
package com.garrivik.track

/**
 * 埋点事件名，value 为上报时使用的取值.
 */
enum class TrackEventName(val value: String) {

    EVENT_NAME_START("start"),

    EVENT_NAME_FRONT("front"),

    EVENT_NAME_BACK("back"),

    EVENT_NAME_EXIT("exit"),

    EVENT_NAME_ENTER("enter"),

    EVENT_NAME_LEAVE("leave"),

    /**
     * The value here is not the constant name in lower case; it is exposure, not expose.
     */
    EVENT_NAME_EXPOSE("exposure"),

    EVENT_NAME_HISTORY_CLEAN("history_clean"),

    EVENT_NAME_CLICK("click"),

    EVENT_NAME_SEARCH("search"),

    EVENT_NAME_FEED_BACK("feedback"),

    EVENT_NAME_QUESTION("question"),

    EVENT_NAME_SUBMIT("submit"),

    EVENT_NAME_SKIP("skip"),

    EVENT_NAME_WIDGET_CLICK("widget_click"),

    EVENT_NAME_DEVICE_CLICK("device_click"),

    EVENT_NAME_DEVICE_PLAY("device_play"),

    EVENT_NAME_REPORT("report"),

    /**
     * These two values have no underscore, unlike most others.
     */
    EVENT_NAME_DEL_PRINT("delprint"),

    EVENT_NAME_ADD_PRINT("addprint"),

    EVENT_NAME_CLICK_CREATOR("click_creator"),

    EVENT_NAME_FOLLOW("follow"),

    EVENT_NAME_UNFOLLOW("unfollow"),

    EVENT_NAME_COPY_URL("copy_url"),

    EVENT_NAME_LIKE_MODEL("like_model"),

    EVENT_NAME_CANCEL_LIKE_MODEL("cancel_like_model"),

    EVENT_NAME_CLICK_COMMENT("click_comment"),

    EVENT_NAME_CLICK_MODEL_TAG("click_model_tag"),

    EVENT_NAME_CLICK_MODEL_LICENSE("click_model_license"),

    EVENT_NAME_EXPOSURE_COMMENT("exposure_comment"),

    EVENT_NAME_TRY_COMMENT("try_comment"),

    EVENT_NAME_REPORT_COMMENT("report_comment"),

    EVENT_NAME_REPLY_COMMENT("reply_comment"),

    EVENT_NAME_LIKE_COMMENT("like_comment"),

    EVENT_NAME_VIEW_COMMENT("view_comment"),

    /**
     * The value is uploaded exactly as written, so editing it would record later events under a
     * different string from earlier ones.
     */
    EVENT_NAME_VIEW_RECOMMEND("view_recommand"),

    EVENT_NAME_EXPOSURE_STICKY_NOTE("exposure_sticky_note"),

    EVENT_NAME_CLICK_STICKY_NOTE("click_sticky_note"),

    EVENT_NAME_EXPOSURE_DEVICE_BANNER("exposure_device_banner"),

    EVENT_NAME_CLICK_DEVICE_BANNER("click_device_banner"),

    /**
     * The value, api_request, does not follow the constant name, so search by value when matching
     * uploaded data.
     */
    EVENT_NAME_TRACK_HTTP_REQUEST("api_request"),

    EVENT_NAME_LOAD("load"),

    EVENT_NAME_PRE_PRINT("preprint"),

    EVENT_NAME_CLICK_PRINT_SET("click_print_set"),

    EVENT_NAME_PRINT_CHECK_MSG("print_check_msg"),

    EVENT_NAME_START_PRINT("start_print"),

    EVENT_NAME_MQTT_REQUEST("mqtt_request"),

    EVENT_NAME_DEL_COLLECTION("del_collection"),

    /**
     * The COLLECTION constants upload album values, so renaming a constant does not change what is
     * sent.
     */
    EVENT_NAME_FOLLOW_COLLECTION("follow_album"),

    EVENT_NAME_UNFOLLOW_COLLECTION("unfollow_album"),

    EVENT_NAME_SHARE_COLLECTION("share_album"),

    EVENT_NAME_SHARE_EXPOSE("share_expose"),

    EVENT_NAME_SHARE_CLICK("share_click"),

    EVENT_NAME_DOWNLOAD_POSTER("download_poster"),

    EVENT_NAME_JOB_SEND_MSG("job_send_msg"),

    EVENT_NAME_BIND_STATUS("bind_status"),

    EVENT_NAME_BIND_DEVICE("bind_device"),

    EVENT_NAME_LOGIN_STATUS("login_status"),

    EVENT_NAME_LOGIN("login"),

    /**
     * These constants drop the NAME_ part of the prefix; only the value reaches the upload, so
     * they behave like the others.
     */
    EVENT_MODEL_OVERLAP("model_overlap"),

    EVENT_PRINT_PLATE("print_plate"),

    EVENT_EXPOSURE_ALBUM("exposure_album"),

    EVENT_NEXT("next"),

    EVENT_EXPOSURE_SUPPLY("exposure_supply"),

    EVENT_CLICK_SUPPLY("click_supply"),

    EVENT_CART("cart"),

    EVENT_ORDER("order"),

    EVENT_DEL_CART("del_cart"),

    /**
     * The semicolon ends the constant list because the enum body goes on with a member.
     */
    EVENT_NAME_CLICK_ALBUM("click_album");

    /**
     * name still gives the Kotlin identifier, while printing or interpolating a constant gives its
     * wire string.
     */
    override fun toString() = value
}
