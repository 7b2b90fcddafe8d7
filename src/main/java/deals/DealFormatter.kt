package deals

import android.content.res.Resources
import ru.melrano.investor.R

/**
 * Texts of a deal row: its resources, and the long dash shown for a missing count or price.
 */
class DealFormatter(val resources: Resources) {

    val emptyValue: String = resources.getString(R.string.history_count_long_dash)
}
