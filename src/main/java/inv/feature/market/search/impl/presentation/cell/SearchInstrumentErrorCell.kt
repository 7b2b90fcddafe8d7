/*
 * Shows an error block on the search screen, built from resource ids: a title, a subtitle, an
 * image and an optional button. The layout root is cast to DesignErrorWithButtonView and serves as
 * both the holder's error view and its root. bind2 resolves the strings through the view's context
 * and sends button clicks to the supplied listener.
 */
package inv.feature.market.search.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import databinding.SearchErrorViewHolder
import inv.design.view.errors.DesignErrorWithButtonView
import ru.melrano.investor.R

/**
 * Отображает на экране поиска ошибку
 */
internal class SearchInstrumentErrorCell(
    private val errorTitle: Int,
    private val errorSubTitle: Int,
    private val errorButtonText: Int?,
    private val errorDrawableRes: Int,
    private val errorButtonClickListener: () -> Unit
) : BindableItem<SearchErrorViewHolder>() {

    /** [errorButtonClickListener] under the name that the Java click dispatchers read. */
    @JvmField
    val onButtonClick: () -> Unit = errorButtonClickListener

    override fun getLayoutRes() = R.layout.item_instrument_error_cell

    override fun createBinding(view: View): SearchErrorViewHolder {
        return SearchErrorViewHolder(
            (view as DesignErrorWithButtonView),
            view
        )
    }

    override fun bind2(viewBinding: SearchErrorViewHolder, position: Int) {
        viewBinding.errorView.apply {
            title = context.getString(errorTitle)
            subTitle = context.getString(errorSubTitle)
            // A null button text id gives an empty string, and the button is then hidden below.
            buttonText = errorButtonText?.let { context.getString(it) } ?: ""
            setImageDrawable(errorDrawableRes)
            setButtonOnClickListener { errorButtonClickListener.invoke() }
            setButtonVisible(errorButtonText != null && errorButtonClickListener != null)
        }
    }

    /**
     * Two cells are equal only when all five constructor values match, the click listener
     * included.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SearchInstrumentErrorCell
        if (errorTitle != other.errorTitle) return false
        if (errorSubTitle != other.errorSubTitle) return false
        if (errorButtonText != other.errorButtonText) return false
        if (errorDrawableRes != other.errorDrawableRes) return false
        if (errorButtonClickListener != other.errorButtonClickListener) return false
        return true
    }

}
