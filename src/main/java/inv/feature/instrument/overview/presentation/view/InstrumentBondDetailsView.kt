package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The overview's place for the bond's details block; the overview layout holds it and its binding looks it up.
 */
class InstrumentBondDetailsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
