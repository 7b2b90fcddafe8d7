/*
 * A bottom sheet for picking a single past day. It reads ChooseDateParams from the parcelable
 * stored under "convey_dialog" in its arguments and binds three required views by id. In
 * onViewCreated it sets up a horizontal calendar with one month adapter shared by the field and
 * its pager, and limits selectable days to the range from params.firstEnableDay through yesterday.
 * It preselects the given day only when the params mark it. It then passes month-title clicks and
 * Save clicks to listeners that receive the calendar or binding together with this fragment.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.choosedate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.bundle.BundleCompat
import androidx.viewbinding.ViewBindings
import app.chart.ui.ActionClickListener
import app.chart.ui.ActionClickListener2
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import app.text6.ReportEvents
import app.ui.layout.ReportsChooseDateBinding
import inv.convey.screen.FragmentDialog
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDateDialog
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseDateParams
import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField
import ru.melrano.investor.R
import ui.calendarpicker.MonthAdapter
import java.util.Calendar
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode

internal class ReportsChooseDateDialogFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.reports_choose_date_bottom_sheet), DependencyProvider {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi.INSTANCE)

    /**
     * Each lookup first stores its id in id, so if a view is missing the thrown message names the
     * first missing one; the root must also be a CoordinatorLayout or the cast fails.
     */
    val binding: ReportsChooseDateBinding by ViewBindingDelegate { _: View ->
        val root = requireNotNull(contentView)
        var id = R.id.btnSave
        val button = ViewBindings.findChildViewById(root, R.id.btnSave) as Button?
        if (button != null) {
            id = R.id.buttonsContainer
            val layout = ViewBindings.findChildViewById(root, R.id.buttonsContainer) as FrameLayout?
            if (layout != null) {
                id = R.id.calendarPicker
                val field = ViewBindings.findChildViewById(root, R.id.calendarPicker) as DesignHorizontalCalendarField?
                if (field != null) {
                    return@ViewBindingDelegate ReportsChooseDateBinding(root as CoordinatorLayout, button, layout, field)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * requireArguments throws when the fragment has no arguments, and requireNotNull throws when
     * the bundle holds no dialog under that key.
     */
    private val dialogData: FragmentDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", ReportsChooseDateDialog::class.java)
        ) as FragmentDialog
    }
    val params: ChooseDateParams by lazy { (dialogData as ReportsChooseDateDialog).chooseDateParams }
    /**
     * Exposes the Lazy itself as a field; scope.get runs only when its value is first read.
     */
    @JvmField val injected = lazy(LazyThreadSafetyMode.NONE) { scope.get<ReportEvents>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last selectable day is yesterday.
        val timeNow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
            .timeInMillis
        // The adapter works in this fixed zone, while the today highlight set further down uses
        // the device default zone.
        val timeZone = TimeZone.getTimeZone("Europe/Moscow")
        binding.calendarPicker.apply {
            // With no selectedDay the pager opens on the current month.
            val initTime = params.selectedDay ?: System.currentTimeMillis()
            val monthAdapter = MonthAdapter(3, initTime, timeZone)
            adapter = monthAdapter
            viewPager.adapter = monthAdapter
            // Start in the middle of the pager so it can be scrolled both ways.
            viewPager.setCurrentItem(1073741823, false)
            // The call further down with true and the default zone replaces this setting, so only
            // that later call decides the final highlight.
            setTodayHighlighted(showWeekdays, null)
            setRangeSelectMode(false)
            // A day is selected only when selectedDay is non-null and isMarked is true; a
            // selectedDay with isMarked false only decides which month opens first.
            params.selectedDay?.toLong()
                ?.takeIf { params.isMarked }
                ?.let { adapter?.selectDay(it) }
            setTodayHighlighted(true, TimeZone.getDefault())
            setFirstEnableDay(params.firstEnableDay)
            // timeNow is yesterday at the current time of day in the default zone, so today and
            // later stay disabled.
            setLastEnableDay(timeNow)
            setOnChooseMonthClickListener(
                ActionClickListener(7, this, this@ReportsChooseDateDialogFragment)
            )
        }
        binding.let {
            // Save clicks are throttled; the listener gets the whole binding, so it can read the
            // chosen day from the calendar.
            ClickListeners.setThrottledClickListener(ActionClickListener2(4, it, this), it.btnSave)
        }
    }
}
