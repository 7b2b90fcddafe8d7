/*
 * Lists depository accounts for the user to pick from, built on the shared choose-field dialog
 * base. The arguments must hold a ReportsChooseAccountDialog under "convey_dialog". It is read
 * lazily on first use, and a missing value throws IllegalArgumentException. Each item is a
 * DepoAcc, named by its contract name and described by its details' display string.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts

import app.bundle.BundleCompat
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseAccountDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment

internal class ReportsChooseAccountDialogFragment: ReportsChooseFieldDialogFragment<Any>() {
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", ReportsChooseAccountDialog::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }
    override fun getItems(): List<Any> = data.brokContractDepoAcc
    override fun getTitleText(): String = data.title
    override fun getSubtitleText(): String = "depo_acc_request_key"
    /**
     * Both item methods cast to DepoAcc, so any other element in brokContractDepoAcc would throw
     * ClassCastException.
     */
    override fun getItemName(item: Any): String = (item as DepoAcc).details.contractName
    override fun getItemDescription(item: Any): String = (item as DepoAcc).details.toDisplayString()

}
