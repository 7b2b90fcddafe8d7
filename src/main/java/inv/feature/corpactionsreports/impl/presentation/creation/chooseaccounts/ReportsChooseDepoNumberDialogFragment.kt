/*
 * Lists securities info entries for selection, using the same choose-field dialog base. The
 * ReportsChooseDepoNumberDialog is read lazily from the "convey_dialog" argument, and its absence
 * throws IllegalArgumentException. Items are SecInfo values, and the name and the description both
 * come from toDisplayString, so each row shows the same text twice.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts

import app.bundle.BundleCompat
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDepoNumberDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment

internal class ReportsChooseDepoNumberDialogFragment: ReportsChooseFieldDialogFragment<Any>() {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this property assumes it is only read from one
     * thread.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", ReportsChooseDepoNumberDialog::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getItems(): List<Any> = data.secInfo
    override fun getTitleText(): String = data.title
    override fun getSubtitleText(): String = "sec_info_request_key"
    override fun getItemName(item: Any): String = (item as SecInfo).toDisplayString()
    override fun getItemDescription(item: Any): String = (item as SecInfo).toDisplayString()
}
