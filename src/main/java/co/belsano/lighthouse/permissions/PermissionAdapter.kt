/*
 * Feeds PermissionItem rows into a RecyclerView: ListAdapter diffs each submitted list with
 * PermissionDiffCallback, each row is inflated from ItemPermissionBinding, and every holder gets
 * the same two callbacks, so whoever owns the adapter decides what a row tap or a skip tap does.
 */
package co.belsano.lighthouse.permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.belsano.lighthouse.databinding.ItemPermissionBinding

internal class PermissionAdapter(
    private val onClick: (PermissionItem) -> Unit,
    private val skipOnClick: () -> Unit
) : ListAdapter<PermissionItem, PermissionViewHolder>(PermissionDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val root = ItemPermissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root

        return PermissionViewHolder(
            itemView = root,
            onClick = onClick,
            skipOnClick = skipOnClick
        )
    }

    override fun onBindViewHolder(viewHolder: PermissionViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    override fun getItemCount(): Int = currentList.count()
}
