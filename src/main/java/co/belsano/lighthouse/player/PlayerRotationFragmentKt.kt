/*
 * Opens a transaction on a FragmentManager, lets the caller's receiver lambda configure it, then
 * commits it.
 */
@file:JvmName("PlayerRotationFragmentKt")

package co.belsano.lighthouse.player

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@SuppressLint("CommitTransaction")
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}
