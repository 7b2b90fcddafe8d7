package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The overview's place for the day's statistics block; the overview layout holds it and its binding looks it up.
 */
class InstrumentDailyStatisticsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
