/*
 * Wraps content in a Material 3 theme that uses the library's default dark or light scheme,
 * following the system setting unless the caller overrides it. It also applies the shared
 * typography and Shapes values.
 */
package co.belsano.lighthouse.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val LightColors = lightColorScheme()

private val DarkColors = darkColorScheme()

@Composable
fun LighthouseTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = if (useDarkTheme) {
        DarkColors
    } else {
        LightColors
    }

    MaterialTheme(
        colorScheme = colors,
        typography = typography,
        shapes = Shapes,
        content = content,
    )
}
