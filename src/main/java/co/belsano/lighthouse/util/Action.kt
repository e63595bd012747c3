/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package co.belsano.lighthouse.util

interface Action
