/*
 * Numeric helpers for nullable ints and half-up rounding.
 */
package co.belsano.lighthouse.util

import java.math.BigDecimal
import java.math.RoundingMode

fun Int?.toNullIfZero(): Int? = if (this != null && this == 0) null else this

fun Int?.isNullOrEqual(value: Int): Boolean = this == null || this == value

/**
 * Values below 1 pass unrounded; 2.345 becomes 2.35 at two places.
 */
fun Double.roundHalfUp(places: Int = 2): Double =
    if (this < 1) this else BigDecimal.valueOf(this).setScale(places, RoundingMode.HALF_UP).toDouble()
