/*
 * Draws one permission row and forwards taps. bind stores the item, picks the grant button's
 * label, background and text color from its status, fills the description from its type and sets
 * the skip button's visibility. The row's click listener is installed once in init and reads the
 * item stored by the latest bind, so a tap reports the permission currently shown even after the
 * holder is recycled.
 */
package co.belsano.lighthouse.permissions

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.ItemPermissionBinding
import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType

internal class PermissionViewHolder(
    itemView: View,
    val onClick: (PermissionItem) -> Unit,
    val skipOnClick: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var currentPermission: PermissionItem? = null
    private val binding = ItemPermissionBinding.bind(itemView)
    /**
     * Captured once at construction so that a Denied row can restore the styled button after this
     * holder was earlier bound to a status that cleared the background and recolored the text.
     */
    private val defaultGrantBackground = binding.buttonGrant.background
    private val defaultGrantTextColors = binding.buttonGrant.textColors

    init {
        itemView.setOnClickListener {
            currentPermission?.let { onClick(it) }
        }
    }

    fun bind(permission: PermissionItem) {
        this.currentPermission = permission

        when (permission.permissionStatus) {
            // Only a denied permission leaves the whole row clickable, which lets taps reach
            // onClick; for every other status the button acts purely as a status label.
            PermissionStatus.Denied -> {
                binding.root.isClickable = true
                binding.buttonGrant.text = binding.buttonGrant.context.getString(R.string.allow)
                binding.buttonGrant.background = defaultGrantBackground
                binding.buttonGrant.setTextColor(defaultGrantTextColors)
            }
            PermissionStatus.Granted -> {
                binding.root.isClickable = false
                binding.buttonGrant.text = binding.buttonGrant.context.getString(R.string.allowed)
                binding.buttonGrant.background = null
                binding.buttonGrant.setTextColor(
                    ContextCompat.getColor(
                        binding.buttonGrant.context,
                        R.color.tk_color_primary_500
                    )
                )
            }
            PermissionStatus.Unknown -> {
                binding.root.isClickable = false
                binding.buttonGrant.text = binding.buttonGrant.context.getString(R.string.loading)
                binding.buttonGrant.background = null
                binding.buttonGrant.setTextColor(
                    ContextCompat.getColor(
                        binding.buttonGrant.context,
                        R.color.tk_color_primary_500
                    )
                )
            }
            PermissionStatus.Unsupported -> {
                binding.root.isClickable = false
                binding.buttonGrant.text =
                    binding.buttonGrant.context.getString(R.string.unsupported)
                binding.buttonGrant.background = null
                binding.buttonGrant.setTextColor(
                    ContextCompat.getColor(
                        binding.buttonGrant.context,
                        R.color.tk_color_primary_500
                    )
                )
            }
        }
        // The description string depends only on the permission type, through description(), and
        // not on the status.
        binding.textPermissionDescription.text = binding.textPermissionDescription.context
            .getString(permission.permissionType.description())

        with(binding.buttonSkip) {
            // Skip is only offered for a not yet granted device admin permission
            visibility = if (
                permission.showSkipButton &&
                permission.permissionType == PermissionType.DevicePolicyManager &&
                permission.permissionStatus != PermissionStatus.Granted
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Set on every bind, even while the button is hidden; the callback takes no item, so
            // skipOnClick cannot tell which row was pressed.
            setOnClickListener {
                skipOnClick()
            }
        }
    }
}
