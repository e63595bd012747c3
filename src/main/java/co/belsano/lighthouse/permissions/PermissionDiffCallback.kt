/*
 * Lets ListAdapter diff permission rows: items match only when every data class field is equal,
 * while contents match on permission type alone.
 */
package co.belsano.lighthouse.permissions

import androidx.recyclerview.widget.DiffUtil

internal object PermissionDiffCallback : DiffUtil.ItemCallback<PermissionItem>() {
    override fun areItemsTheSame(oldItem: PermissionItem, newItem: PermissionItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PermissionItem, newItem: PermissionItem): Boolean {
        return oldItem.permissionType == newItem.permissionType
    }
}
