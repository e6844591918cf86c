package com.garrivik.business_home.stl

/**
 * 3MF 三角形涂色（paint_color）解析：简单涂色记号转挤出机序号，再按项目配置取颜色。
 *
 * 未细分的三角形记号为一个十六进制位：状态 1、2 写作 "4"、"8"；状态 ≥ 3 写作两位，末位 "C"，
 * 首位为状态减 3（如 "0C" 为 3，"1C" 为 4）。细分的三角形不是简单记号，返回 0。
 */
object ThreeMfPaintColor {

    fun extruderIndexFromSimplePaintToken(code: String): Int {
        val token = code.trim().uppercase()
        return when (token.length) {
            1 -> {
                val v = token[0].digitToIntOrNull(16) ?: return 0
                if (v and 3 != 0) 0 else (v shr 2).takeIf { it in 1..2 } ?: 0
            }
            2 -> if (token[1] == 'C') (token[0].digitToIntOrNull(16) ?: return 0) + 3 else 0
            else -> 0
        }
    }

    /** 按挤出机序号（从 1 起）取颜色：先耗材颜色，再挤出机颜色，最后默认耗材颜色。 */
    fun trianglePaintHexColorFromCode(
        code: String,
        filamentColours: List<String>,
        defaultFilamentColours: List<String>,
        extruderColours: List<String>,
    ): String? {
        val idx = extruderIndexFromSimplePaintToken(code).takeIf { it > 0 } ?: return null
        return listOf(filamentColours, extruderColours, defaultFilamentColours)
            .firstNotNullOfOrNull { list -> list.getOrNull(idx - 1)?.takeIf { it.isNotBlank() } }
    }

    /** "#RRGGBB" 或 "#RRGGBBAA" 转 0..1 的 RGB；格式不对返回 null。 */
    fun parseFilamentColorRgb(hex: String): Triple<Float, Float, Float>? {
        val h = hex.trim().removePrefix("#")
        if (h.length != 6 && h.length != 8) return null
        val v = h.substring(0, 6).toLongOrNull(16) ?: return null
        return Triple(((v shr 16) and 0xFF) / 255f, ((v shr 8) and 0xFF) / 255f, (v and 0xFF) / 255f)
    }
}
