/*
 * DiffUtil callback for AdapterItem lists: identity uses equals, content checks vary by view-state
 * type, and the payload is the new item.
 */
package publication.diff

import androidx.recyclerview.widget.DiffUtil
import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioCategoryViewState
import app.welvelio.state.WelveLioItemViewState
import app.welvelio.state.WelveLioListViewState
import app.welvelio.state.WelveLioSectionViewState

class PublicationItemCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Items not implementing AdapterItem throw ClassCastException.
        return (oldItem as AdapterItem) == (newItem as AdapterItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as AdapterItem
        val new = newItem as AdapterItem

        return when {
            old is WelveLioItemViewState && new is WelveLioItemViewState -> {
                old.id == new.id
            }

            old is WelveLioListViewState && new is WelveLioListViewState -> {
                old.id === new.id
            }

            old is WelveLioCategoryViewState && new is WelveLioCategoryViewState -> {
                // Matching categories never count as changed, so they are never rebound for
                // content.
                true
            }

            old is WelveLioSectionViewState && new is WelveLioSectionViewState -> {
                old.type.systemName == new.type.systemName
            }

            else -> {
                // Other types, including mismatched pairs, fall back to equals.
                old == new
            }
        }
    }

    /**
     * Called only for same items with changed content; payload bind receives the new state.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return newItem as AdapterItem
    }
}
