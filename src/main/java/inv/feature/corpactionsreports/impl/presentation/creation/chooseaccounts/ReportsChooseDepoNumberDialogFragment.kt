package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts

import bundle.ParcelableReader
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDepoNumberDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment

class ReportsChooseDepoNumberDialogFragment: ReportsChooseFieldDialogFragment() {

    /**
     * Read from arguments on first access, without locking. A missing or unreadable
     * "convey_dialog" entry throws IllegalArgumentException.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        ParcelableReader.read(requireArguments(), "convey_dialog", ReportsChooseDepoNumberDialog::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getItems(): List<Any> = data.secInfos
    override fun getTitleText(): String = data.title
    override fun getSubtitleText(): String = "sec_info_request_key"
    /**
     * Items must be SecInfo. Title and subtitle show the same text.
     */
    override fun getItemTitle(item: Any): String = (item as SecInfo).toDisplayString()
    override fun getItemSubtitle(item: Any): String = (item as SecInfo).toDisplayString()
}
