/*
 * Clamps an integer zoom to the range 25 to 500 and passes values in between unchanged.
 */
@file:JvmName("WebViewKt")

package co.belsano.lighthouse.player.views

internal fun Int.toScale() = when {
  this <= 25  -> 25
  this >= 500 -> 500
  else        -> this
}
