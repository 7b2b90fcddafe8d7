package viewmodel

import agreement.AgreementPagerVO
import androidx.lifecycle.LiveData
import inv.feature.briritia.api.presentation.model.MarketPickerInfo

/**
 * The agreement pager's view model as its fragment delegate sees it: the pager state, the market
 * picker to open, and the user's choices handed back.
 */
internal interface SimpleTitleScreenViewModel {

    /** The market picker to open; each value opens it once. */
    val navigator: LiveData<MarketPickerInfo>

    /** The agreements shown in the pager and the selected position. */
    val liveData: LiveData<AgreementPagerVO>

    /** Starts loading, preferring the agreement with this number (or market name). */
    fun showMessage(message: String)

    /** The pager moved to this position. */
    fun showTitleRes(index: Int)

    /** The market of the agreement with this number was tapped: open the picker. */
    fun showInfo(info: String)

    /** The picker returned this market name. */
    fun showWarning(value: String)
}
