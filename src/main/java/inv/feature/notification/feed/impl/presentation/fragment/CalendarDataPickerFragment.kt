/*
 * Lets the user pick a day or a range inside the screen's available period and hands the choice
 * back to the caller. onViewCreated sets the calendar's bounds and visible months from
 * screen.calendarChooseParameters, replays the period selected on open, and routes date taps to a
 * CalendarRangeListener built with this fragment. The view model then drives three flows collected
 * while the view is started: noRangeFlow shows a hint snackbar, resultFlow posts the fragment
 * result and goes back, and daySelectFlow feeds millisecond values back into the picker. The
 * confirmation button only calls viewModel.confirm; its outcome arrives through those flows.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import app.module.DependencyProvider
import inv.convey.screen.screenData
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.notification.feed.impl.databinding.NfCalendarFragmentBinding
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.notification.feed.impl.presentation.model.SearchPeriod
import inv.feature.notification.feed.impl.presentation.screens.CalendarDataPickerScreen
import inv.feature.notification.feed.impl.presentation.viewmodel.CalendarDataPickerViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.cyvonia.CalendarRangeListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.setFragmentResult
import ru.pellalor.nova.components.calendar.DesignVerticalCalendarField
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import app.snackbar.Snackbar
import app.clicks2.ViewBindingDelegate
import unnamed.findConveyRouterInParents
import unnamed.goBack
import results.FragmentResults

internal class CalendarDataPickerFragment : BaseScopeFragment(R.layout.nf_calendar_fragment),
    DependencyProvider {
    override val dependencies = listOf(CyvoNiaFeatureImpl)

    private val binding by ViewBindingDelegate(NfCalendarFragmentBinding::bind)
    private val screen by screenData<CalendarDataPickerScreen>()
    val viewModel by viewModel<CalendarDataPickerViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Going back from the toolbar sets no fragment result, so the caller receives nothing in
        // that case.
        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }

        binding.toolbar.contentDescription = getString(
            R.string.nf_calendar_picker_title_content_description
        )

        binding.toolbar.setNavigationContentDescription(
            getString(R.string.nf_back_to_notification_feed_content_description)
        )

        binding.root.contentDescription = getString(R.string.nf_calendar_picker_screen_content_description)

        val weekdays = binding.weekdays

        // keep only the days-of-week header
        val daysOfWeekRoot = weekdays.findViewById<View>(R.id.ds_dhcf_days_of_week_root)
        // The header is found before removeAllViews, because afterwards it is no longer a child
        // that findViewById could reach; removeAllViews detaches it, which is what lets it be
        // added back.
        weekdays.removeAllViews()
        weekdays.addView(daysOfWeekRoot)

        val calendarPicker = binding.calendarPicker
        // One Calendar instance serves every date below. Before each later use it is cleared, so
        // fields left by the previous step do not carry over. The first value, set without
        // clear(), keeps the current time of day from getInstance().
        val calendar = Calendar.getInstance()
        with(screen.calendarChooseParameters) {
            // Calendar months are zero-based while monthValue runs 1 to 12, hence the minus one:
            // month 3 becomes index 2.
            calendar.set(availablePeriod.to.year, availablePeriod.to.monthValue - 1, availablePeriod.to.dayOfMonth)
            // Steps the end date back one month before it is passed on, for example the 15th of
            // the third month becomes the 15th of the second; add() rolls the year, so the first
            // month becomes the twelfth of the year before.
            calendar.add(Calendar.MONTH, -1)
            DesignVerticalCalendarField.a(calendarPicker, null, calendar.timeInMillis, 5)

            calendar.clear()
            // After clear(), only year and month are set, so the value is midnight on the 1st of
            // the period's first month.
            calendar.set(Calendar.YEAR, availablePeriod.from.year)
            calendar.set(Calendar.MONTH, availablePeriod.from.monthValue - 1)
            calendarPicker.setLeftVisibleMonth(calendar.timeInMillis)

            calendar.clear()
            calendar.set(
                availablePeriod.from.year,
                availablePeriod.from.monthValue - 1,
                availablePeriod.from.dayOfMonth
            )
            // Unlike the visible month, this uses the exact start day, so the days before it in
            // that month can be shown but not enabled.
            calendarPicker.setFirstEnableDay(calendar.timeInMillis)

            calendar.clear()
            calendar.set(
                availablePeriod.to.year,
                availablePeriod.to.monthValue - 1,
                availablePeriod.to.dayOfMonth
            )
            calendarPicker.setLastEnableDay(calendar.timeInMillis)

            calendar.clear()
            // As with the left side, this lands on the 1st of the end month, while the last
            // enabled day above keeps its exact day.
            calendar.set(Calendar.YEAR, availablePeriod.to.year)
            calendar.set(Calendar.MONTH, availablePeriod.to.monthValue - 1)
            calendarPicker.setRightVisibleMonth(calendar.timeInMillis)

            calendarPicker.c(null)

            calendarPicker.setOnDateSelectListener(CalendarRangeListener(this@CalendarDataPickerFragment))

            // AllTime passes nothing to the picker, and any other subtype falls through to else
            // and does the same. Range passes its start and then its end through the same call, in
            // that order.
            when (val period = selectedOnOpen) {
                is SearchPeriod.AllTime -> Unit
                is SearchPeriod.Day -> {
                    calendar.clear()
                    calendar.set(
                        period.date.year,
                        period.date.monthValue - 1,
                        period.date.dayOfMonth
                    )
                    calendarPicker.b(calendar.timeInMillis)
                }

                is SearchPeriod.Range -> {
                    calendar.clear()
                    calendar.set(
                        period.from.year,
                        period.from.monthValue - 1,
                        period.from.dayOfMonth
                    )
                    calendarPicker.b(calendar.timeInMillis)

                    calendar.clear()
                    calendar.set(
                        period.to.year,
                        period.to.monthValue - 1,
                        period.to.dayOfMonth
                    )
                    calendarPicker.b(calendar.timeInMillis)
                }

                else -> Unit
            }
        }

        binding.confirmationButton.setOnClickListener { viewModel.confirm() }

        // flowWithLifecycle pauses collection whenever the view drops below STARTED and resumes it
        // on return. Launching in the view's lifecycleScope cancels it once the view is destroyed.
        viewModel.noRangeFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                val snackbar = Snackbar.make(
                    9,
                    binding.calendarPicker,
                    getString(R.string.nf_calendar_pick_message)
                )
                snackbar.setIcon(
                    ContextCompat.getDrawable(requireContext(), R.drawable.nf_ic_36_info)
                )

                // getDimension returns pixels as a float and toInt truncates; only the bottom
                // padding is replaced, the other three are kept.
                val bottomOffset = requireContext().resources.getDimension(
                    R.dimen.nf_calendar_snackbar_margin_bottom
                ).toInt()

                val view = snackbar.view
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bottomOffset
                )
                snackbar.duration = -1
                snackbar.show()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The same string serves as both the request key and the bundle key, so the caller must
        // listen for it and read the value under it. The result is posted before goBack, so it is
        // already set when the screen is popped.
        viewModel.resultFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { result ->
                setFragmentResult(
                    "SelectCalendarPeriodResult",
                    bundleOf("SelectCalendarPeriodResult" to result)
                )
                findConveyRouterInParents().goBack()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.daySelectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Each emitted value goes to the picker unchanged, so it must be a millisecond
                // timestamp like those built from the Calendar above.
                binding.calendarPicker.b(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
