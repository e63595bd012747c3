/*
 * Fixed, fully opaque ARGB colour constants shared across the Compose UI.
 */
package co.belsano.lighthouse.compose.theme

import androidx.compose.ui.graphics.Color

val tkColorPrimary500 = Color( 0xFF6AD0BC )

val blackTekus = Color(0xFF000000)

val greyLighting = Color(0xFFF5F5F5)
