/*
 * Shared dp spacing and size constants for Compose layouts, each named by its value.
 */
package co.belsano.lighthouse.compose.theme

import androidx.compose.ui.unit.dp

val threeDp = 3.dp
val eightDp = 8.dp
val twentyDp = 20.dp
val oneHundredTwentyDp = 120.dp
val twoHundredDp = 200.dp
val fourHundredDp = 400.dp
val fourHundredFiftyDp = 450.dp
