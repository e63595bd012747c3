/*
 * Holds a latitude and longitude with the method that produced them.
 */
package co.belsano.lighthouse.model.dto

data class Location(val latitude: Double, val longitude: Double, val locationMethod: LocationMethod)
