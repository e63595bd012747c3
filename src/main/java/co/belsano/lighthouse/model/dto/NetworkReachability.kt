/*
 * Pairs two flags: whether the server is reachable and whether the internet is.
 */
package co.belsano.lighthouse.model.dto

data class NetworkReachability(val isServerReachable: Boolean, val isInternetReachable: Boolean)
