package inv.feature.collection.presentation.cell

import android.view.View
import ui.header.HeaderFieldsHolder
import inv.feature.techcollection.api.domain.model.TechCollectionType
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import app.cells.b_2
import z4.a_2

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
) : b_2<a_2>(0) {

    /**
     * The layout root must be a DesignHeaderBasicField, or the cast in B throws
     * ClassCastException.
     */
    private val layoutId: Int = R.layout.collection_header_cell

    override fun F(): Int = layoutId

    override fun B(view: View): a_2 {
        // The same view is passed as both holder arguments.
        view as DesignHeaderBasicField
        return HeaderFieldsHolder(view, view)
    }

    override fun z(viewBinding: a_2, position: Int) = with(viewBinding as HeaderFieldsHolder) {
        secondHeaderField.setTitleText(title)
        secondHeaderField.setSubtitleText(subtitle)
        // A local copy lets the property be smart-cast to non-null inside the branch.
        val actionText = actionText
        if (actionText != null) {
            secondHeaderField.setActionButtonText(actionText)
            secondHeaderField.setActionButtonVisibility(View.VISIBLE)
            secondHeaderField.setButtonActionOnClickListener {
                // Only Gifts collections react to the button; for other types it shows but a tap
                // does nothing.
                if (collectionType is TechCollectionType.Gifts) {
                    collectionType.suggestGiftAction.invoke()
                }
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
