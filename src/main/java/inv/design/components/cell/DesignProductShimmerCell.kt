/*
 * Inflates a placeholder cell layout into a LinearLayout, binds it with ErrorStateBinding and lets
 * callers toggle only its firstView.
 */
package inv.design.components.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.views.ErrorStateBinding
import ru.melrano.investor.R

/**
 * Shimmer для карточки
 */
class DesignProductShimmerCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {

    val binding: ErrorStateBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.design_product_shimmer_cell_view, this)
        // bind looks up the inflated children, so it has to run after inflate.
        binding = ErrorStateBinding.bind(this)
    }

    fun setDividerVisible(value: Boolean) {
        binding.firstView.isVisible = value
    }
}
