/*
 * Supplies the base period dialog with its parameters, title and date rules. The parameters are
 * pulled lazily from the fragment arguments. Dates become epoch millis at the start of the day in
 * Moscow time, and the reference date is yesterday in that same zone.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod

import app.bundle.BundleCompat
import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.ReportsChoosePeriodDialog
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams
import java.time.LocalDate
import ru.melrano.investor.R
import util.time.TimeZones

internal class ReportsChoosePeriodDialogFragment : BaseReportsChoosePeriodDialog() {

    /**
     * The dialog object is expected under "convey_dialog". If it is missing, requireNotNull throws
     * on first access. NONE lazy mode assumes access only from the main thread.
     */
    private val dialogData: FragmentDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_dialog",
                ReportsChoosePeriodDialog::class.java
            )
        )
    }
    /**
     * The cast always holds because the object was read with ReportsChoosePeriodDialog as its
     * class. Null parameters throw here rather than later in the base dialog.
     */
    private val periodParams: ChoosePeriodParams by lazy {
        requireNotNull((dialogData as ReportsChoosePeriodDialog).choosePeriodParams)
    }

    /**
     * Uses the start of the Moscow day rather than the device zone, so the same LocalDate maps to
     * the same millis on every device.
     */
    override fun toEpochMillis(date: LocalDate) = date
        .atStartOfDay(TimeZones.MOSCOW_ZONE)
        .toInstant()
        .toEpochMilli()

    /**
     * Yesterday is computed in Moscow, so near midnight it can differ from yesterday in the
     * device's own zone.
     */
    override fun getReferenceDate(): LocalDate = LocalDate
        .now(TimeZones.MOSCOW_ZONE)
        .minusDays(1)

    override fun getParams() = periodParams

    override fun getTitleResId(): Int = R.string.reports_choose_period_header
}
