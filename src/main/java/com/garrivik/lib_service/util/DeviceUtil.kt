/*
 * Converts printer status strings into integer codes, and converts those codes into localized
 * titles, color resources, status keys and an overview list; it also maps device error codes to
 * message strings. transformStatus gives a coarse code that merges transitional states into the
 * seven base codes. transformRealStatus keeps codes 8–12 for those states. The title and color
 * lookups accept codes from either one. Lookups that go through I18nTextFinder use
 * BaseApplication.instance with `!!`, so they throw if the application instance has not been set.
 * getStatusOverview chains transformRealStatus and getDeviceStatusKey to match server counts to a
 * fixed seven-entry list.
 */
package com.garrivik.lib_service.util

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.StatusItemModel
import com.garrivik.lib_service.http.resp.StatusOverviewModel
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * Stateless singleton: every function reads only its arguments and resources, and the only stored
 * members are the two string constants.
 */
object DeviceUtil {

    /**
     * Coarse mapping that folds transitional states into base codes, so callers that know only
     * codes 1–7 still get a result: "pausing" becomes 7, "calibrate_doing" and "canceling" become
     * 2, "heating" becomes 4 and "cancel" becomes 5. Matching is exact and case-sensitive.
     */
    fun transformStatus(value: String): Int {
        // Empty and unrecognized strings both yield 0, which the title lookup turns into an empty
        // string and the color lookup turns into black.
        return if (value.isEmpty()) {
            0
        } else {
            when (value) {
                "idle" -> {
                    1;
                }

                "busy" -> {
                    2;
                }

                "offline" -> {
                    3;
                }

                "printing" -> {
                    4;
                }

                "completed" -> {
                    5;
                }

                "error" -> {
                    6;
                }

                "pause" -> {
                    7;
                }

                "ready" -> {
                    // "idle" and "ready" share code 1, so the mapping cannot be reversed to tell
                    // them apart.
                    1;
                }

                "pausing" -> {
                    7;
                }

                "calibrate_doing" -> {
                    2;
                }

                "canceling" -> {
                    2;
                }

                "heating" -> {
                    4;
                }

                "downloading" -> {
                    // Codes 13–16 are the same in both mappings and sit outside the 1–7 range
                    // returned by getDeviceAllStatus.
                    14;
                }

                "cancel" -> {
                    5;
                }

                "cloud_slicing" -> {
                    13;
                }

                "unzipping" -> {
                    15;
                }

                "sending" -> {
                    16;
                }

                else -> {
                    0;
                }
            };
        }
    }

    /**
     * Same inputs as transformStatus, except that "pausing", "calibrate_doing", "canceling",
     * "heating" and "cancel" get their own codes 8–12 instead of being folded into a base code.
     */
    fun transformRealStatus(value: String): Int {
        return if (value.isEmpty()) {
            0
        } else {
            when (value) {
                "idle" -> {
                    1;
                }

                "busy" -> {
                    2;
                }

                "offline" -> {
                    3;
                }

                "printing" -> {
                    4;
                }

                "completed" -> {
                    5;
                }

                "error" -> {
                    6;
                }

                "pause" -> {
                    7;
                }

                "ready" -> {
                    1;
                }

                "pausing" -> {
                    8;
                }

                "calibrate_doing" -> {
                    9;
                }

                "canceling" -> {
                    10;
                }

                "heating" -> {
                    11;
                }

                "downloading" -> {
                    14;
                }

                "cancel" -> {
                    12;
                }

                "cloud_slicing" -> {
                    13;
                }

                "unzipping" -> {
                    15;
                }

                "sending" -> {
                    16;
                }

                else -> {
                    0;
                }
            };
        }
    }

    /**
     * Resolves a code from either mapping to a localized title; several codes share a key, so
     * titles do not identify a code uniquely. Codes outside 1–16 return an empty string.
     */
    fun getDeviceStatusTitle(status: Int): String {
        return when (status) {
            1 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus1")
            }

            2 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            3 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus3")
            }

            4 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus4")
            }

            5 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus5")
            }

            6 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus6")
            }

            7 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus7")
            }

            8 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus8")
            }

            // Codes 9, 10 and 13–16 all reuse the "busy" title key deviceStatus2.
            9 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            10 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            11 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus10")
            }

            // The "cancel" code 12 reuses the title of completed (code 5).
            12 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus5")
            }

            13 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            14 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            15 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            16 -> {
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus2")
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it, as
     * statusTextColor does with context.getColor.
     */
    fun getDeviceStatusColor(status: Int): Int {
        return when (status) {
            1 -> {
                R.color.color_00CD6D;
            }

            2 -> {
                R.color.color_F9B61C;
            }

            3 -> {
                R.color.color_999999;
            }

            4 -> {
                R.color.color_4D54FF;
            }

            5 -> {
                R.color.colorPrimary;
            }

            6 -> {
                R.color.color_FD4A29;
            }

            7 -> {
                R.color.color_982187;
            }

            8 -> {
                R.color.color_4D54FF;
            }

            9 -> {
                R.color.color_F9B61C;
            }

            10 -> {
                R.color.color_F9B61C;
            }

            11 -> {
                R.color.color_4D54FF;
            }

            12 -> {
                R.color.colorPrimary;
            }

            13 -> {
                R.color.color_F9B61C;
            }

            14 -> {
                R.color.color_F9B61C;
            }

            15 -> {
                R.color.color_F9B61C;
            }

            16 -> {
                R.color.color_F9B61C;
            }

            else -> {
                // Unknown codes, including the 0 produced for empty or unrecognized strings, fall
                // back to the platform black color.
                android.R.color.black;
            }
        }
    }

    /**
     * These constants hold the same literals matched in the status mappings, so comparing against
     * them stays in step with codes 13 and 15.
     */
    const val cloud_slicing: String = "cloud_slicing"
    const val unzipping: String = "unzipping"

    /**
     * Sets both the label and the color of a TextView from a raw status string. It uses the coarse
     * mapping, so only codes 1–7 have string resources. Example: "heating" gives 4, which selects
     * messageTitle5 and color_4D54FF, while "downloading" gives 14, which selects resource 0, then
     * the messageTitle10 fallback and color_F9B61C.
     */
    fun TextView.statusTextColor(staStr: String) {
        val statusText = when (transformStatus(staStr)) {
            1 -> {
                R.string.messageTitle2;
            }

            2 -> {
                R.string.messageTitle3;
            }

            3 -> {
                R.string.messageTitle4;
            }

            4 -> {
                R.string.messageTitle5;
            }

            5 -> {
                R.string.messageTitle6;
            }

            6 -> {
                R.string.messageTitle7;
            }

            7 -> {
                R.string.messageTitle8;
            }

            else -> {
                0;
            }
        }
        // No resource for unknown states; the empty text falls back to messageTitle10 below
        var resStr = if (statusText == 0) "" else ContextCompat.getString(context, statusText)
        // The color comes from the same coarse code. For 13–16 the text falls back while the color
        // still follows the code, and an unknown status gets black.
        var resId = getDeviceStatusColor(transformStatus(staStr))
        // "canceling" and "cancel" are overridden after the generic lookup. This replaces both the
        // base text (busy or completed) and the color with messageTitle12 and the color of code
        // 10.
        if (TextUtils.equals(staStr, "canceling")) {
            resStr = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
            resId = getDeviceStatusColor(10)
        }
        if (TextUtils.equals(staStr, "cancel")) {
            resStr = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
            resId = getDeviceStatusColor(10)
        }

        // Runs last, so it also catches an empty result from the canceling or cancel override.
        if (TextUtils.isEmpty(resStr)) {
            resStr =
                I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle10");
        }

        text = resStr;
        // getColor turns the resource id into an ARGB value, which setTextColor expects; passing
        // the raw id would give a wrong color.
        setTextColor(context.getColor(resId));
    }

    /** 针对旧设备处理*/
    fun String.isOldDevice(): Boolean {
        // Exact comparison of the receiver against three SZDeviceType values; any other string,
        // including an empty one, returns false.
        return this == SZDeviceType.device_M1.value ||
                this == SZDeviceType.device_G4P.value ||
                this == SZDeviceType.device_A5.value
    }

    /**
     * Lists only the base codes 1–7, in the same order as the entries built by getStatusOverview.
     */
    fun getDeviceAllStatus(): List<Int> {
        return listOf(1, 2, 3, 4, 5, 6, 7)
    }

    /**
     * Turns a base code back into a server status string. Code 1 returns "ready", so "idle" → 1 →
     * "ready" does not round-trip, and any code outside 1–7 returns an empty string.
     */
    fun getDeviceStatusKey(status: Int): String {
        return when (status) {
            1 -> {
                "ready"
            }

            2 -> {
                "busy"
            }

            3 -> {
                "offline"
            }

            4 -> {
                "printing"
            }

            5 -> {
                "completed"
            }

            6 -> {
                "error"
            }

            7 -> {
                "pause"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Maps an exact, case-sensitive error code string to a string resource id. The resource
     * numbers do not follow the code numbers; for example, E0115 maps to message 34 and E0088 maps
     * to message 32.
     */
    fun getErrorCode(errorCode: String): Int {
        return when (errorCode) {
            "E0115" -> {
                R.string.deviceErrorMessage34;
            }

            "E0200" -> {
                R.string.deviceErrorMessage31;
            }

            "E0001" -> {
                R.string.deviceErrorMessage1;
            }

            "E0002" -> {
                R.string.deviceErrorMessage2;
            }

            "E0003" -> {
                R.string.deviceErrorMessage3;
            }

            "E0004" -> {
                R.string.deviceErrorMessage4;
            }

            "E0005" -> {
                R.string.deviceErrorMessage5;
            }

            "E0006" -> {
                R.string.deviceErrorMessage6;
            }

            "E0007" -> {
                R.string.deviceErrorMessage7;
            }

            "E0008" -> {
                R.string.deviceErrorMessage8;
            }

            "E0009" -> {
                R.string.deviceErrorMessage9;
            }

            "E0010" -> {
                R.string.deviceErrorMessage10;
            }

            "E0011" -> {
                R.string.deviceErrorMessage11;
            }

            "E0012" -> {
                R.string.deviceErrorMessage12;
            }

            "E0013" -> {
                R.string.deviceErrorMessage13;
            }

            "E0014" -> {
                R.string.deviceErrorMessage14;
            }

            "E0015" -> {
                R.string.deviceErrorMessage15;
            }

            "E0016" -> {
                R.string.deviceErrorMessage16;
            }

            "E0017" -> {
                R.string.deviceErrorMessage17;
            }

            "E0018" -> {
                R.string.deviceErrorMessage18;
            }

            "E0088" -> {
                R.string.deviceErrorMessage32;
            }

            "E0089" -> {
                R.string.deviceErrorMessage33;
            }

            "AE0001" -> {
                R.string.deviceErrorMessage19;
            }

            "AE0002" -> {
                R.string.deviceErrorMessage20;
            }

            "AE0003" -> {
                R.string.deviceErrorMessage27;
            }

            "AE0004" -> {
                R.string.deviceErrorMessage28;
            }

            "AE0005" -> {
                R.string.deviceErrorMessage29;
            }

            "AE0006" -> {
                R.string.deviceErrorMessage30;
            }

            else -> {
                // Any unlisted code, including an empty string, gets the generic message
                // deviceErrorMessage21.
                R.string.deviceErrorMessage21;
            }
        }
    }

    /**
     * Builds a fixed list of seven status entries and fills each one's count from the matching
     * item in statusList. Entries with no match keep the value they were built with, and
     * statusList is read but not modified.
     */
    fun getStatusOverview(statusList: MutableList<StatusItemModel>): MutableList<StatusOverviewModel> {
        val list = mutableListOf<StatusOverviewModel>()
        // The icon, title and color of each entry match what getDeviceStatusTitle and
        // getDeviceStatusColor give for codes 1–7, in that order.
        list.add(
            StatusOverviewModel(
                "ready",
                R.mipmap.icon_status_free,
                R.string.deviceStatus1,
                0,
                R.color.color_00CD6D
            )
        )
        list.add(
            StatusOverviewModel(
                "busy",
                R.mipmap.icon_status_busy,
                R.string.deviceStatus2,
                0,
                R.color.color_F9B61C
            )
        )
        list.add(
            StatusOverviewModel(
                "offline",
                R.mipmap.icon_status_offline,
                R.string.deviceStatus3,
                0,
                R.color.color_999999
            )
        )
        list.add(
            StatusOverviewModel(
                "printing",
                R.mipmap.icon_status_printing,
                R.string.deviceStatus4,
                0,
                R.color.color_4D54FF
            )
        )
        list.add(
            StatusOverviewModel(
                "completed",
                R.mipmap.icon_status_done,
                R.string.deviceStatus5,
                0,
                R.color.colorPrimary
            )
        )
        list.add(
            StatusOverviewModel(
                "error",
                R.mipmap.icon_status_error,
                R.string.deviceStatus6,
                0,
                R.color.color_FD4A29
            )
        )
        list.add(
            StatusOverviewModel(
                "pause",
                R.mipmap.icon_status_pause,
                R.string.deviceStatus7,
                0,
                R.color.color_982187
            )
        )

        list.forEach {
            // For the seven built-in strings the round trip returns the same string, so the key
            // equals it.status. An entry built as "idle" would instead look for "ready".
            val key = getDeviceStatusKey(transformRealStatus(it.status))
            // Nested scan costing seven passes over statusList. Items whose status is not one of
            // the seven keys, such as "heating" or "downloading", are not counted anywhere.
            statusList.forEach { item ->
                if (item.status == key) {
                    // If statusList holds the same status more than once, the last item's total
                    // overwrites the earlier ones instead of being added to them.
                    it.count = item.total
                }
            }
        }
        // Always returns seven entries in base-code order, even when statusList is empty.
        return list
    }
}
