/*
 * Plain ConstraintLayout subclass with no behaviour of its own, exposing only a DEFAULT_STATE
 * constant set to 0.
 */
package inv.feature.promotions.impl.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

internal class GiftStaticListView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_STATE = 0
    }
}
