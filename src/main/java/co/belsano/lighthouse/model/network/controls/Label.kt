package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Label control – текстовый элемент. JSON-имена свойств смешанные
 * (PascalCase и `ref`); все поля nullable и по умолчанию `null`.
 */
@JsonClass(generateAdapter = true)
data class Label(
    @Json(name = "Id") val id: String? = null,
    @Json(name = "X") val x: Int? = null,
    @Json(name = "Y") val y: Int? = null,
    @Json(name = "ZIndex") val z: Int? = null,
    @Json(name = "Width") val width: Int? = null,
    @Json(name = "Height") val height: Int? = null,
    @Json(name = "Value") val value: String? = null,
    @Json(name = "ref") val reference: String? = null,
    @Json(name = "FontSize") val fontSize: Int? = null,
    @Json(name = "FontColor") val fontColor: String? = null,
    @Json(name = "FontFamily") val fontFamily: String? = null,
    @Json(name = "Background") val background: String? = null,
    @Json(name = "Bold") val bold: Boolean? = null,
    @Json(name = "Italic") val italic: Boolean? = null,
    @Json(name = "Multiline") val multiline: Boolean? = null,
    @Json(name = "IsPrice") val isPrice: Boolean? = null,
    @Json(name = "TextAlign") val textAlign: String? = null,
    @Json(name = "Roll") val roll: Boolean? = null,
    @Json(name = "Speed") val speed: Int? = null,
    @Json(name = "Delay") val delay: Int? = null,
    @Json(name = "RotationDirection") val rotationDirection: String? = null,
    @Json(name = "Loops") val loops: Int? = null,
    @Json(name = "Action") val action: String? = null,
)
