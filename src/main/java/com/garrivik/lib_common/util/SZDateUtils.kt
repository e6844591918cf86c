/*
 * Converts second counts, millisecond timestamps and ISO-8601 strings into display text in the
 * device's default zone, and sorts a seconds timestamp into a recency bucket. The ISO formatters
 * work in pairs: formatISODate falls back to formatISODate2, and formatISODate3 falls back to
 * formatISODate4. The second formatter of each pair returns its input unchanged when it cannot
 * parse it. No state is kept, and each call builds its own formatter.
 */
package com.garrivik.lib_common.util

import com.blankj.utilcode.util.LogUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object SZDateUtils {
    // 时间戳（秒
    fun timestamp(): Long {
        // Integer division truncates, so 1_700_000_000_999 ms becomes 1_700_000_000 s, the unit
        // getTimeDuration takes.
        return System.currentTimeMillis() / 1000
    }

    // 时间差
    fun difference(start: String, end: String): Int {
        // Both inputs must match yyyy-MM-dd. The result is whole days from start to end,
        // truncated, so day 1 to day 4 of a month gives 3 and the reverse gives -3.
        val startTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(start)
        val endTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(end)
        return ((endTime!!.time - startTime!!.time) / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * Monday is 1 and Sunday is 7; any other value gives an empty string.
     */
    fun getShortWeekday(weekday:Int):String{
        return when (weekday){
            1->"周一"
            2->"周二"
            3->"周三"
            4->"周四"
            5->"周五"
            6->"周六"
            7->"周日"
            else->""
        }
    }

    /**
     * Leftover seconds are dropped, not rounded, and hours are not capped: 3725 gives "1h 2min" or
     * "01:02", and 90000 gives "25h 0min". Zero or negative input keeps the preset text.
     */
    fun second2HM(sec: Int, isEasy: Boolean = true): String {
        var hmsTime = if (isEasy) "0h 0min" else "00:00"
        if (sec > 0) {
            val hour: Int = sec / 3600
            val minute = sec % 3600 / 60
            if (isEasy) {
                hmsTime = "${hour}h ${minute}min"
            } else {
                val hh = String.format("%02d", hour)
                val mm = String.format("%02d", minute)
                hmsTime = "$hh:$mm"
            }
        }
        return hmsTime
    }

    /**
     * Here isEasy selects the colon form, so 3725 gives "01:02:05", while false gives the hour,
     * minute and second labelled form.
     */
    fun second2HMS(sec: Int, isEasy: Boolean = true): String {
        var hmsTime = if (isEasy) "00:00:00" else "00时00分00秒"
        if (sec > 0) {
            val hour: Int = sec / 3600
            val minute = sec % 3600 / 60
            val second = sec % 60
            if (isEasy) {
                val hh = String.format("%02d", hour)
                val mm = String.format("%02d", minute)
                val ss = String.format("%02d", second)
                hmsTime = "$hh:$mm:$ss"
            } else {
                val hh = String.format("%02d", hour)
                val mm = String.format("%02d", minute)
                val ss = String.format("%02d", second)
                hmsTime = "${hh}时${mm}分${ss}秒"
            }
        }
        return hmsTime
    }

    private fun zeroFill(number: Int): String {
        return if (number >= 10) number.toString() else "0$number"
    }

    /**
     * This takes milliseconds, unlike timestamp(), and prints them in the system zone. formatTime2
     * and formatTime3 follow the same path with shorter patterns.
     */
    fun formatTime(timestamp: Long): String {
        return Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    }
    fun formatTime2(timestamp: Long): String {
        return Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    fun formatTime3(timestamp: Long): String {
        return Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    }

    /**
     * 格式化ISO时间
     *
     * @param isoDateString
     */
    fun formatISODate(isoDateString: String): String {
        // Instant.parse needs a Z or an offset. Local strings without one fall to formatISODate2,
        // whose output uses slashes, so the separator shows which branch succeeded.
        return try {
            val instant = Instant.parse(isoDateString)
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .withZone(ZoneId.systemDefault())
                .format(instant)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            formatISODate2(isoDateString)
        }
    }

    fun formatISODate2(timeString: String): String {
        return try {
            val dateTime = LocalDateTime.parse(timeString)
            val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
            dateTime.format(formatter)
        } catch (e: Exception) {
            timeString
        }
    }

        fun formatISODate3(isoDateString: String): String {
        return try {
            val instant = Instant.parse(isoDateString)
            // The instant is re-rendered without an offset in the system zone so that
            // formatISODate4's LocalDateTime.parse can read it.
            val localDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withZone(ZoneId.systemDefault())
                .format(instant)
            formatISODate4(localDateTime)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            formatISODate4(isoDateString)
        }
    }

    fun formatISODate4(timeString: String): String {
        return try {
            val dateTime = LocalDateTime.parse(timeString)
            val formatter = DateTimeFormatter.ofPattern("MM-dd HH:mm")
            dateTime.format(formatter)
        } catch (e: Exception) {
            timeString
        }
    }

    /**
     * The "0.00" pattern always gives two decimals and rounds half-even, so 2.5 becomes "2.50" and
     * 0.125 becomes "0.12".
     */
    fun formatNum(number: Double): String {
        return try {
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.format(number)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            number.toString()
        }
    }

    /**
     * 时间分类（0-今天 1-昨天 2-一周内 -1-一周外
     */
    fun getTimeDuration(date: Long): Int {
        // The input is in seconds. Buckets compare calendar day-of-year in the default zone, not
        // elapsed hours, so a day difference of -2 to -7 gives 2. Future days, and any other
        // calendar year, give -1.
        val nowTime = Calendar.getInstance()
        val targetTime = Calendar.getInstance()
        targetTime.time = Date(date * 1000)
        if (nowTime[Calendar.YEAR] == targetTime[Calendar.YEAR]) {
            val day = targetTime[Calendar.DAY_OF_YEAR] - nowTime[Calendar.DAY_OF_YEAR]
            if (day == 0) {
                return 0
            } else if (day == -1) {
                return 1
            } else if (day in -7..-2) {
                return 2
            }
        }
        return -1
    }
}
