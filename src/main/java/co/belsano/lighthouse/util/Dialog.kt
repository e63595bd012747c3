/*
 * Builds a two-button confirmation AlertDialog but does not show it, so the caller must call show
 * on the result.
 */
package co.belsano.lighthouse.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

object Dialog {
    fun createConfirmDialog(
        context: Context,
        title: String, message: String,
        positiveText: String, negativeText: String,
        positiveHandler: () -> Unit,
        negativeHandler: () -> Unit,
    ): AlertDialog =
        AlertDialog.Builder(context).run {
            setTitle(title)
            setMessage(message)
            // Each button runs its handler before dismissing, so the handler executes while the
            // dialog is still open.
            setPositiveButton(positiveText) { dialogInterface, _ ->
                positiveHandler()
                dialogInterface.dismiss()
            }
            setNegativeButton(negativeText) { dialogInterface, _ ->
                negativeHandler()
                dialogInterface.dismiss()
            }
            create()
        }
}
