package inv.design.components.appbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * Collapsing app bar of a product screen. [BackgroundStyle] names its background and
 * [BadgeStyle] the colour of its status badge.
 */
class DesignProductCollapsingAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppBarLayout(context, attrs) {

    enum class BackgroundStyle {
        BACKGROUND_2,
        BACKGROUND_3,
        BACKGROUND_7,
        BACKGROUND_STATUS_NEUTRAL,
        BACKGROUND_STATUS_ERROR,
        BACKGROUND_STATUS_SUCCESS,
    }

    /**
     * Calls [listener] each time the scrim turns on (the bar folded to its last toolbar height) or
     * off again; nothing is called until the bar first moves.
     */
    fun addOnScrimStateChangeListener(listener: (ScrimState) -> Unit) {
        var current: ScrimState? = null
        addOnOffsetChangedListener(OnOffsetChangedListener { bar, verticalOffset ->
            val state = if (bar.totalScrollRange > 0 && -verticalOffset >= bar.totalScrollRange) {
                ScrimState.SCRIM_ON
            } else {
                ScrimState.SCRIM_OFF
            }
            if (state != current) {
                current = state
                listener(state)
            }
        })
    }

    enum class BadgeStyle {
        NEUTRAL,
        NEUTRAL_INVERSE,
        PRODUCT,
        SUCCESS,
        WARNING,
    }
}
