package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts

import bundle.ParcelableReader
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDepoSectionDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant
import ru.melrano.investor.R

class ReportsChooseDepoSectionDialogFragment: ReportsChooseFieldDialogFragment() {

    /**
     * Read from arguments on first access, without locking. A missing or unreadable
     * "convey_dialog" entry throws IllegalArgumentException.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        ParcelableReader.read(requireArguments(), "convey_dialog", ReportsChooseDepoSectionDialog::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getItems(): List<Any> = data.depoSections
    override fun getTitleText(): String = data.title
    override fun getSubtitleText(): String = "depo_sec_request_key"
    /**
     * This when has no else, so it must cover every DepoSectionVariant. A new variant fails to
     * compile here. getString needs the fragment attached.
     */
    override fun getItemTitle(item: Any): String = when (val it = item as DepoSectionVariant) {
        is DepoSectionVariant.DepoSection -> it.depoSec.toDisplayString()
        DepoSectionVariant.All -> getString(R.string.reports_creation_all_variants)
    }

    /**
     * Same mapping as the title.
     */
    override fun getItemSubtitle(item: Any): String = when (val it = item as DepoSectionVariant) {
        is DepoSectionVariant.DepoSection -> it.depoSec.toDisplayString()
        DepoSectionVariant.All -> getString(R.string.reports_creation_all_variants)
    }
}
