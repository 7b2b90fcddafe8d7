package app.ui.holder2

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

/** The views of a row that PercentChangeBinder fills: the percent text or the no-data mark, and two bars. */
interface PercentChangeHolder {
    val container: View
    val valueText: TextView
    val changeIcon: View
    val negativeBar: ProgressBar
    val positiveBar: ProgressBar
}
