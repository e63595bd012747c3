/*
 * Shows a non-dismissable update prompt while the caller's boolean state is true. It gets its view
 * model from Koin and hands both button actions to it. The caller owns the flag, and clearing it
 * removes the dialog.
 */
package co.belsano.lighthouse.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.belsano.lighthouse.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun UpdateDialog(
    dialogState: MutableState<Boolean>,
) {
    val viewModel: UpdateDialogViewModel = koinViewModel()

    if (dialogState.value) {
        Dialog(
            onDismissRequest = {
                dialogState.value = false
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
        ) {
            // Skipping clears the flag to close the dialog, but updating leaves the flag set, so
            // the dialog stays shown.
            UpdateDialogContent(
                stringResource(R.string.new_version),
                onNegativeClick = {
                    viewModel.skipUpdate()
                    dialogState.value = false
                },
                onPositiveClick = {
                    viewModel.updateApplication()
                }
            )
        }
    }
}
