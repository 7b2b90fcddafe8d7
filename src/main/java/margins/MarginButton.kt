package margins

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.updateLayoutParams
import ru.melrano.investor.R

/**
 * The bottom margin of a list above a screen's action buttons: a large gap while the buttons show,
 * [withoutButtonMargin] while they are hidden.
 */
fun View.setMarginButton(hasButton: Boolean, @DimenRes withoutButtonMargin: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = resources.getDimensionPixelSize(if (hasButton) R.dimen.ds_margin_large else withoutButtonMargin)
    }
}
