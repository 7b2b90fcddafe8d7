/*
 * Lists depository section choices, including an "all" option, on the shared choose-field dialog
 * base. The ReportsChooseDepoSectionDialog is read lazily from the "convey_dialog" argument, and
 * its absence throws IllegalArgumentException. Each item is a DepoSectionVariant: a concrete
 * section shows its display string, and All shows a localized string. The name and the description
 * produce identical text.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts

import app.bundle.BundleCompat
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDepoSectionDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant
import ru.melrano.investor.R

internal class ReportsChooseDepoSectionDialogFragment: ReportsChooseFieldDialogFragment<Any>() {

    private val data by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", ReportsChooseDepoSectionDialog::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getItems(): List<Any> = data.depoSec
    override fun getTitleText(): String = data.title
    override fun getSubtitleText(): String = "depo_sec_request_key"
    /**
     * The when has no else branch, so it must cover every DepoSectionVariant; adding a variant
     * means updating this method and getItemDescription.
     */
    override fun getItemName(item: Any): String = when (val it = item as DepoSectionVariant) {
        is DepoSectionVariant.DepoSection -> it.depoSec.toDisplayString()
        // getString reads fragment resources, so this works only while the fragment is attached to
        // a context.
        DepoSectionVariant.All -> getString(R.string.reports_creation_all_variants)
    }

    override fun getItemDescription(item: Any): String = when (val it = item as DepoSectionVariant) {
        is DepoSectionVariant.DepoSection -> it.depoSec.toDisplayString()
        DepoSectionVariant.All -> getString(R.string.reports_creation_all_variants)
    }
}
