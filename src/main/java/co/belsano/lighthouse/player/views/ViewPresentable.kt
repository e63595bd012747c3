/*
 * Base type giving every presentable an x and y position and an integer z.
 */
package co.belsano.lighthouse.player.views

abstract class ViewPresentable {
  abstract val x: Float
  abstract val y: Float
  abstract val z: Int
}
