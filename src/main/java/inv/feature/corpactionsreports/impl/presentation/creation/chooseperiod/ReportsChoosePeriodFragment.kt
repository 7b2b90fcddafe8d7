/*
 * Shows a full-screen date-range picker built from the ChoosePeriodParams passed in the screen
 * arguments. onViewCreated picks the last enabled day and time zone from the request type. It then
 * sets up the calendar, re-marks any existing period and wires a date-select binder and the save
 * button. The lastEnabledDay and timezone fields are assigned in onViewCreated before the calendar
 * reads them.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.ui.layout.ReportsChoosePeriodBinding
import util.time.DateFormatters.ofPattern as format
import app.dependency.DependencyProvider
import app.clicks.ClickActionListener
import app.ui.listeners.ClickDispatcher
import app.text6.ReportEvents
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportsChoosePeriodScreen
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import kotlin.properties.Delegates
import reports.period.binding.ReportsChoosePeriodBinder
import ru.melrano.investor.R
import theme.resolveColor
import util.time.TimeZones
import app.clicks2.ViewBindingDelegate
import uikit.onClick

internal class ReportsChoosePeriodFragment : BaseScopeFragment(R.layout.reports_choose_period),
    DependencyProvider {

    override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)

    val binding by ViewBindingDelegate(ReportsChoosePeriodBinding::bind)
    /**
     * Throws if the arguments lack a ReportsChoosePeriodScreen under "convey_screen".
     */
    private val screenDelegate: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_screen",
                ReportsChoosePeriodScreen::class.java
            )
        )
    }
    /**
     * The cast always holds because the screen was read with ReportsChoosePeriodScreen as its
     * class.
     */
    val periodParams: ChoosePeriodParams by lazy {
        (screenDelegate as ReportsChoosePeriodScreen).choosePeriodParams
    }

    /**
     * Delegates.notNull throws if either field is read before onViewCreated assigns it.
     */
    private var lastEnabledDay by Delegates.notNull<Long>()
    @JvmField
    var isFirstLaunch = true
    private var timezone by Delegates.notNull<TimeZone>()
    @JvmField
    val injectedService = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReportEvents>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            ClickActionListener(this, 13).onClick(it)
        }
        // The days-of-week root is looked up before removeAllViews, because after removal it is no
        // longer findable. Every other child is dropped. If the id is absent, addView gets null
        // and throws.
        with(binding.weekdays) {
            val firstChild =
                findViewById<View>(R.id.ds_dhcf_days_of_week_root)
            removeAllViews()
            addView(firstChild)
        }
        val calendar = Calendar.getInstance()
        // A history report ends at yesterday, counted on the device calendar, and uses the Moscow
        // zone. A one-time report allows today and uses the device zone. For example, on a device
        // at noon, a history request disables everything after the same time yesterday.
        when (periodParams.type) {
            ChooseDateRequestType.HISTORY_REPORT -> {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                lastEnabledDay = calendar.timeInMillis
                timezone = TimeZone.getTimeZone("Europe/Moscow")
            }
            ChooseDateRequestType.ONE_TIME_REPORT -> {
                lastEnabledDay = calendar.timeInMillis
                timezone = TimeZone.getDefault()
            }
        }
        // The calendar opens on the existing period's end date, or on the current moment when no
        // period exists.
        val selectedDate = periodParams.period?.endDateInMillis ?: System.currentTimeMillis()
        with(binding.calendarPicker) {
            initialize(timezone, selectedDate)
            // Nothing is pre-marked when the period is null.
            periodParams.period?.run {
                setSelectedDate(startDateInMillis)
                setSelectedDate(endDateInMillis)
            }
            // Today is always highlighted in the device zone, even when the picker itself runs in
            // Moscow time for history reports.
            selectToday(TimeZone.getDefault())
            // The focus request is posted to the view's message queue, so it runs after the view
            // is attached and laid out.
            post { requestFocus() }
            setLastEnableDay(lastEnabledDay)
        }
        with(binding) {
            val formatter = format("d MMMM yyyy")
            val primaryTextColor =
                requireContext().resolveColor(R.attr.ds_textColorPrimary)
            val secondaryTextColor =
                requireContext().resolveColor(R.attr.ds_textColorSecondary)
            // This follows the same per-type zone choice as the picker above, so the binder
            // formats selected dates in the zone the calendar uses.
            val zoneId = when (periodParams.type) {
                ChooseDateRequestType.HISTORY_REPORT -> TimeZones.MOSCOW_ZONE
                ChooseDateRequestType.ONE_TIME_REPORT -> ZoneId.systemDefault()
            }
            // The pattern prints the day without padding, the full month name and a four-digit
            // year, so day 5 shows as 5, not 05.
            calendarPicker.setOnDateSelectListener(
                ReportsChoosePeriodBinder(
                    this@ReportsChoosePeriodFragment,
                    this,
                    formatter,
                    zoneId,
                    primaryTextColor,
                    secondaryTextColor
                )
            )
            // The binding itself is passed as the receiver, so the dispatcher can reach both the
            // views and the fragment.
            btnSave.onClick {
                ClickDispatcher(2, this, this@ReportsChoosePeriodFragment).onClick(it)
            }
        }
    }
}
