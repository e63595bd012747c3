/*
 * Defines the set of destinations as a sealed hierarchy, so a when over Route can match each case
 * without an else branch.
 */
package co.belsano.lighthouse.shared.redux.states

import java.io.Serializable

sealed class Route : Serializable {
  /**
   * Information is the only case that carries data, so two Information routes are equal only when
   * their type fields match.
   */
  data class Information(val type: InformationType) : co.belsano.lighthouse.shared.redux.states.Route()
  data object Launch : co.belsano.lighthouse.shared.redux.states.Route()
  data object LicenseExpired : co.belsano.lighthouse.shared.redux.states.Route()
  data object Loading : co.belsano.lighthouse.shared.redux.states.Route()
  data object Permissions : co.belsano.lighthouse.shared.redux.states.Route()
  data object Player : co.belsano.lighthouse.shared.redux.states.Route()
  data object Progress : co.belsano.lighthouse.shared.redux.states.Route()
  data object Registration : co.belsano.lighthouse.shared.redux.states.Route()
  data object Settings : co.belsano.lighthouse.shared.redux.states.Route()
}
