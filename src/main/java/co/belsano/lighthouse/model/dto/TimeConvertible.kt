package co.belsano.lighthouse.model.dto

interface TimeConvertible {
    fun String.toTime(): Time? {
        // Non-numeric parts are dropped before counting, so "8:30" gives Time(8, 30, 0), while "8"
        // or "1:2:3:4" gives null.
        val components = split(":").mapNotNull { it.toIntOrNull() }
        if (components.size < 2 || components.size > 3) return null
        val hours = components.getOrNull(0) ?: return null
        val minutes = components.getOrNull(1) ?: return null
        val seconds = components.getOrNull(2) ?: 0
        return Time(hours, minutes, seconds)
    }
}
