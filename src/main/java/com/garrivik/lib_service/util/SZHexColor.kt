/*
 * Converts colors between hex text, numeric strings and "#"-prefixed hex strings.
 */
package com.garrivik.lib_service.util

class SZHexColor private constructor() {
    /// 解码Hex字符串成颜色数值字符串
    companion object {
        fun fromHex(hexColor: String): String {
            var hexColor = hexColor.uppercase()
            hexColor = hexColor.replace("#", "")
            if (hexColor.length == 6) {
                // Six digits get an opaque FF alpha, so "#336699" becomes FF336699 and returns
                // "4281558681".
                hexColor = "FF$hexColor"
            }
            return hexColor.toLong(16).toString()
        }

        fun colorToString(color: Any): String {
            if (color is Int) {
                // A negative Int sign-extends to 16 hex digits, so takeLast keeps the low 8, e.g.
                // 0xFF336699 gives "#FF336699".
                val hexString = color.toULong().toString(16).uppercase()
                //补齐位数
                return "#" + hexString.padStart(8, '0').takeLast(8)
            }
            return color.toString()
        }

        fun colorToString6(color: Any): String {
            if (color is Int) {
                // Keeps only the low 6 digits, dropping alpha: 0xFF336699 gives "#336699".
                val hexString = color.toULong().toString(16).uppercase()
                //补齐位数
                return "#" + hexString.padStart(6, '0').takeLast(6)
            }
            return color.toString()
        }

    }
}
