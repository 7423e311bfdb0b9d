package com.alreno.playground.theater.utils

/**
 * 时间格式化
 */
object DateUtils {

    /**
     * Formats a number of seconds as a clock, e.g. (286, 2, 1) gives "04:46". [fields] is how many
     * fields are shown: 2 gives minutes and seconds, 3 hours, minutes and seconds; the first field
     * takes what does not fit, so 3700 s in 2 fields is "61:40". [padZero] 1 pads every field to
     * two digits, any other value leaves the first field as it is ("4:46").
     */
    fun conversionCountdown(seconds: Long, fields: Int, padZero: Int): String? {
        val parts = LongArray(fields.coerceIn(1, 3))
        var rest = if (seconds < 0) 0 else seconds
        for (i in parts.indices.reversed()) {
            parts[i] = if (i == 0) rest else rest % 60
            rest /= 60
        }
        return parts.mapIndexed { i, v -> if (i > 0 || padZero == 1) String.format("%02d", v) else v.toString() }
            .joinToString(":")
    }
}
