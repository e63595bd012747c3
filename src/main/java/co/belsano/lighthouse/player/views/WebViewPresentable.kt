/*
 * Immutable description of one web element: position, optional size, URL, zoom, zoom-control,
 * desktop-agent and keyboard flags, and an optional post-load script.
 */
package co.belsano.lighthouse.player.views

data class WebViewPresentable(
  val id: String,
  override val x: Float,
  override val y: Float,
  override val z: Int,
  val width: Int?,
  val height: Int?,
  val url: String,
  val zoom: Int,
  val displayZoomControls: Boolean,
  val desktopVersion: Boolean,
  val showKeyboard: Boolean,
  val script: String?
) : ViewPresentable()
