/*
 * A bottom sheet for choosing a month and a year. It reads ChooseMonthYearParams from the
 * parcelable stored under "convey_dialog" and builds a value picker with two columns. The month
 * names come from a string array, and the years run from the year of params.firstEnabledDay up to
 * the current year in a fixed zone. onViewCreated records the index of each column, then scrolls
 * both columns to the selected values; the year column moves only when the selected year is in
 * range. Save clicks go through a throttled ClickDispatcher.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.choosedate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.bundle.BundleCompat
import androidx.viewbinding.ViewBindings
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import app.ui.click3.ClickDispatcher
import app.ui.layout.ReportsChooseMonthYearBinding
import inv.convey.screen.FragmentDialog
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseMonthYearDialog
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseMonthYearParams
import java.util.Calendar
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates
import ru.pellalor.nova.components.calendar.DesignValuePickerField
import ru.melrano.investor.R
import ui.calendarpicker.ValuePickerAdapter

internal class ReportsChooseMonthYearDialogFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.reports_choose_month_year_bottom_sheet), DependencyProvider {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi.INSTANCE)

    /**
     * buttonsContainer is checked only so a missing one fails here; it is not passed to the
     * binding.
     */
    val binding: ReportsChooseMonthYearBinding by ViewBindingDelegate { _: View ->
        val root = requireNotNull(contentView)
        var id = R.id.btnSave
        val button = ViewBindings.findChildViewById(root, R.id.btnSave) as Button?
        if (button != null) {
            id = R.id.buttonsContainer
            if ((ViewBindings.findChildViewById(root, R.id.buttonsContainer) as FrameLayout?) != null) {
                id = R.id.dateValuePicker
                val field = ViewBindings.findChildViewById(root, R.id.dateValuePicker) as DesignValuePickerField?
                if (field != null) {
                    return@ViewBindingDelegate ReportsChooseMonthYearBinding(root as LinearLayout, button, field)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val dialogData: FragmentDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", ReportsChooseMonthYearDialog::class.java)
        ) as FragmentDialog
    }
    val params: ChooseMonthYearParams by lazy { (dialogData as ReportsChooseMonthYearDialog).chooseMonthYearParams }

    /**
     * These hold the column indices returned by addColumn; reading either before onViewCreated
     * throws IllegalStateException.
     */
    var monthsPicker: Int by Delegates.notNull()
    var yearsPicker: Int by Delegates.notNull()

    val monthNames: Array<String> by lazy {
        resources.getStringArray(R.array.reports_choose_months_array)
    }
    /**
     * Created when the fragment is constructed, so until it is overwritten it holds that moment's
     * time, which is the source of the newest year.
     */
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dateValuePicker.apply {
            monthsPicker = addColumn(values = monthNames.toList())
            // The current year must be read before calendar is reset to firstEnabledDay; with
            // current year Y and firstEnabledDay in Y−2 the column lists Y−2, Y−1 and Y, and a
            // firstEnabledDay after now gives an empty list.
            val maxYear = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = params.firstEnabledDay
            val minYear = calendar.get(Calendar.YEAR)
            val yearsList = (minYear..maxYear).toList()
            yearsPicker = addColumn(values = yearsList)
            // selectedMonth is used directly as a position, so it is taken as a zero-based index
            // into monthNames.
            scrollToPosition(monthsPicker, params.selectedMonth, false)
            val column = yearsPicker
            // The year is found by value, because its position depends on minYear; indexOf gives
            // -1 for an out-of-range year and the column then stays where it is.
            val yearPosition = (adapters[column] as ValuePickerAdapter).values.indexOf(params.selectedYear)
            if (yearPosition != -1) scrollToPosition(column, yearPosition, false)
        }

        ClickListeners.setThrottledClickListener(ClickDispatcher(this, 8), binding.btnSave)
    }

}
