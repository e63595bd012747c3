/*
 * Shows a dialog fragment only if neither it nor any fragment under the same tag is added or
 * visible, so repeated calls don't stack duplicate dialogs.
 */
package co.belsano.lighthouse.util

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

open class DialogDispatcher {
    fun showDialog(
        activity: FragmentActivity,
        dialogFragment: AppCompatDialogFragment,
        tag: String,
    ) {
        val fm: FragmentManager = activity.supportFragmentManager
        val existing: Fragment? = fm.findFragmentByTag(tag)
        val isExistingShown = existing != null && (existing.isAdded || existing.isVisible)
        val isShown = dialogFragment.isAdded || dialogFragment.isVisible
        val isAlreadyShowing = isExistingShown || isShown
        if (!isAlreadyShowing) {
            // showNow commits at once, so the tag lookup on the next call already finds this
            // fragment.
            dialogFragment.showNow(fm, tag)
        }
    }
}
