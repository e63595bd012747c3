/*
 * Pairs an integer version code with its name string.
 */
package co.belsano.lighthouse.model.dto

data class Version(val code: Int, val name: String)
