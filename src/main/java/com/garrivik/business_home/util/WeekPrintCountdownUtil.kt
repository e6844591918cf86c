/*
 * Turns the milliseconds left in a countdown into two value and unit-key pairs: days with hours
 * from one day up, and hours with minutes below that. The smaller unit is rounded up whenever any
 * remainder is left, and any overflow from that rounding is carried into the larger unit.
 */
package com.garrivik.business_home.util

object WeekPrintCountdownUtil {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    private const val HOUR_MILLIS = 60 * 60 * 1000L
    private const val MINUTE_MILLIS = 60 * 1000L

    /**
     * Hours and minutes are zero-padded to two digits; days are not padded.
     */
    data class Display(
        val firstValue: String,
        val firstUnitKey: String,
        val secondValue: String,
        val secondUnitKey: String
    )

    fun format(millisUntilFinished: Long): Display {
        /**
         * Negative input is treated as zero, which yields "00" hours and "00" minutes.
         */
        val safeMillis = millisUntilFinished.coerceAtLeast(0L)
        return if (safeMillis >= DAY_MILLIS) {
            var days = (safeMillis / DAY_MILLIS).toInt()
            var hours = ((safeMillis % DAY_MILLIS) / HOUR_MILLIS).toInt()
            // 1 day 23 hours 1 ms rounds hours up to 24, which carries to days 2 and hours "00".
            if ((safeMillis % HOUR_MILLIS) > 0L) {
                hours++
            }
            if (hours >= 24) {
                days += hours / 24
                hours %= 24
            }
            Display(
                firstValue = days.toString(),
                firstUnitKey = "app_weekly_pick_home_day",
                secondValue = String.format("%02d", hours),
                secondUnitKey = "app_weekly_pick_home_hour"
            )
        } else {
            var hours = (safeMillis / HOUR_MILLIS).toInt()
            var minutes = ((safeMillis % HOUR_MILLIS) / MINUTE_MILLIS).toInt()
            // 59 min 30 s rounds up to 60 minutes and carries to "01" hours and "00" minutes.
            if ((safeMillis % MINUTE_MILLIS) > 0L) {
                minutes++
            }
            if (minutes >= 60) {
                hours += minutes / 60
                minutes %= 60
            }
            // Rounding can reach a full day from below: 23 h 59 min 30 s becomes 24 hours, shown
            // as day "1" and hour "00".
            if (hours >= 24) {
                val days = hours / 24
                val displayHours = hours % 24
                Display(
                    firstValue = days.toString(),
                    firstUnitKey = "app_weekly_pick_home_day",
                    secondValue = String.format("%02d", displayHours),
                    secondUnitKey = "app_weekly_pick_home_hour"
                )
            } else
                Display(
                    firstValue = String.format("%02d", hours),
                    firstUnitKey = "app_weekly_pick_home_hour",
                    secondValue = String.format("%02d", minutes),
                    secondUnitKey = "app_weekly_pick_home_minute"
                )
        }
    }
}
