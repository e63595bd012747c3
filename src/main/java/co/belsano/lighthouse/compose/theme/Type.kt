package co.belsano.lighthouse.compose.theme

import androidx.compose.material3.Typography

/**
 * Material 3's default type scale; the catalog's texts all use its bodyMedium.
 */
val typography = Typography()
