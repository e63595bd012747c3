/*
 * Rounds the extraSmall and small corners; other Material 3 shape sizes keep their library
 * defaults.
 */
package co.belsano.lighthouse.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    extraSmall = RoundedCornerShape( 4.dp ),
    small = RoundedCornerShape( 12.dp ),
)
