package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts

import bundle.ParcelableReader
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseAccountDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment

class ReportsChooseAccountDialogFragment: ReportsChooseFieldDialogFragment() {
    /**
     * Read from arguments on first access, without locking. A missing or unreadable
     * "convey_dialog" entry throws IllegalArgumentException.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        ParcelableReader.read(requireArguments(), "convey_dialog", ReportsChooseAccountDialog::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }
    override fun getItems(): List<Any> = data.accounts
    override fun getTitleText(): String = data.title
    override fun getSubtitleText(): String = "depo_acc_request_key"
    /**
     * Items must be DepoAcc. Any other type throws ClassCastException.
     */
    override fun getItemTitle(item: Any): String = (item as DepoAcc).details.accountType
    override fun getItemSubtitle(item: Any): String = (item as DepoAcc).details.toDisplayString()

}
