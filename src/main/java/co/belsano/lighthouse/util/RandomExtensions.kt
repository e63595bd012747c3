/*
 * Random helpers drawing from the default Random; ranges run from a lower bound up to the type's
 * MAX_VALUE, exclusive.
 */
package co.belsano.lighthouse.util

import java.util.Date
import kotlin.random.Random

fun Random.nextInt(from: Int): Int = Random.nextInt(from, Int.MAX_VALUE)
fun Random.nextUnsignedInt(): Int = Random.nextInt(from = 1)

fun Random.nextFloat(): Float = Random.nextFloat()

fun Random.nextLong(from: Long): Long = Random.nextLong(from, Long.MAX_VALUE)
fun Random.nextUnsignedLong(): Long = Random.nextLong(from = 1L)

/**
 * Whole seconds after the epoch, converted to milliseconds.
 */
fun Random.nextDate(): Date = Date(Random.nextUnsignedInt() * 1000L)
