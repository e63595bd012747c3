package co.belsano.lighthouse.model.dto

interface TimeConvertible {
    fun String.toTime(): Time? {
        // Parts are counted before parsing, and a non-numeric hour or minute gives null. So "8:30"
        // gives Time(8, 30, 0), while "8" or "1:2:3:4" gives null.
        val components = split(":").map { it.toIntOrNull() }
        if (components.size < 2 || components.size > 3) return null
        val hours = components.getOrNull(0) ?: return null
        val minutes = components.getOrNull(1) ?: return null
        val seconds = components.getOrNull(2) ?: 0
        return Time(hours, minutes, seconds)
    }
}
