/*
 * Marker interface with no members; implementing it only tags a type.
 */
package co.belsano.lighthouse.player

interface PlayerRotationFragment
