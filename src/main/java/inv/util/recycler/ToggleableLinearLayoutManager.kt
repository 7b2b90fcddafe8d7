package inv.util.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical linear layout manager whose scrolling can be switched off: with scrollingEnabled false
 * the list neither scrolls vertically nor horizontally.
 */
class ToggleableLinearLayoutManager : LinearLayoutManager {

    @JvmField
    var scrollingEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    override fun canScrollVertically(): Boolean = scrollingEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollingEnabled && super.canScrollHorizontally()
}
