/*
 * Lists the actions the screen can emit: showing filter values by dialog key, selecting a filter
 * value, picking a date, opening operation details and opening a deeplink.
 */
package inv.feature.raldanex.presentation

import android.net.Uri
import app.raldanex.CheckedFilter

sealed interface ScreenAction {

    data class ShowFilterValues(
        val dialogKey: String,
    ) : ScreenAction

    data class FilterValueSelected(
        val filter: CheckedFilter,
    ) : ScreenAction

    data class ShowDatePicker(
        val filter: CheckedFilter,
    ) : ScreenAction

    data class ShowOperationDetails(
        val reference: String?,
        val couponId: String?,
        val agreement: String?,
        val isin: String,
    ) : ScreenAction

    data class OpenDeeplink(
        val deeplink: Uri,
    ) : ScreenAction
}
