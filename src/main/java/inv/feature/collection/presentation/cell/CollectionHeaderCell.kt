package inv.feature.collection.presentation.cell

import android.view.View
import ui.header.HeaderFieldsHolder
import inv.feature.techcollection.api.domain.model.TechCollectionType
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

/**
 * Ячейка с заголовком подборки
 *
 * @param collectionType тип подборки
 * @param title заголовок
 * @param subtitle описание
 * @param actionText текст действия (если не `null` появляется кнопка действия)
 */
internal class CollectionHeaderCell(
    internal val collectionType: TechCollectionType,
    private val title: String,
    private val subtitle: String? = null,
    private val actionText: CharSequence? = null,
) : BindableItem<ViewBinding>(0) {

    /**
     * The layout root must be a DesignHeaderBasicField, or the cast in B throws
     * ClassCastException.
     */
    private val layoutId: Int = R.layout.collection_header_cell

    override fun getLayoutRes(): Int = layoutId

    override fun createBinding(view: View): ViewBinding {
        // The same view is passed as both holder arguments.
        view as DesignHeaderBasicField
        return HeaderFieldsHolder(view, view)
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) = with(viewBinding as HeaderFieldsHolder) {
        secondHeaderField.setTitleText(title)
        secondHeaderField.setSubtitleText(subtitle)
        // A local copy lets the property be smart-cast to non-null inside the branch.
        val actionText = actionText
        if (actionText != null) {
            secondHeaderField.setActionButtonText(actionText)
            secondHeaderField.setActionButtonVisibility(View.VISIBLE)
            secondHeaderField.setButtonActionOnClickListener {
                // Only Gifts collections react to the button (wip Outlines); the tree's collection
                // types have no gift kind, so a tap does nothing.
            }
        } else {
            // This branch clears the text and listener and hides the button, so a view bound with
            // an action earlier does not keep them.
            secondHeaderField.setActionButtonText(null)
            secondHeaderField.setButtonActionOnClickListener(null)
            secondHeaderField.setActionButtonVisibility(View.GONE)
        }
    }
}
