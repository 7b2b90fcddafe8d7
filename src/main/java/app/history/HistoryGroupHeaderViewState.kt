/*
 * Header entry of the history list, carrying a title, a list of ids and a top margin.
 */
package app.history

import androidx.annotation.DimenRes
import ru.melrano.investor.R

data class HistoryGroupHeaderViewState(
    val title: String,
    val ids: List<String>,
    @DimenRes val marginTop: Int
) : HistoryItem {

    /**
     * Secondary constructor sets the top margin to R.dimen.ds_margin_large.
     */
    constructor(
        title: String,
        ids: List<String>
    ) : this(title, ids, R.dimen.ds_margin_large)
}
