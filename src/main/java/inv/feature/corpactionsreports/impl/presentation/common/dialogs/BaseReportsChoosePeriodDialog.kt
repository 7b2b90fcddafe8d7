/*
 * Shows a bottom sheet for picking a report period, with week, month and year presets, an optional
 * discard button and a custom-period row. Subclasses supply the reference date, the parameters,
 * the title and the date-to-millis conversion, and the fixed setup in onViewCreated reads them.
 * Each preset ends on the reference date. Every choice goes through publishPeriod, which sends a
 * DatePeriod, or null, to the parent fragment manager under DATE_PERIOD_REQUEST_KEY and then
 * closes the sheet.
 */
package inv.feature.corpactionsreports.impl.presentation.common.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import date.format2.DatePeriods
import feature.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.corpactionsreports.impl.databinding.ReportsChoosePeriodBottomSheetBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams
import java.time.LocalDate
import app.text6.ReportEvents
import app.chart.ui.ActionClickListener
import viewtools.viewBinding
import ru.melrano.investor.R

/**
 * Базовый диалог выбора периода для отчётов.
 * Отображает эскпресс-периоды (неделя, месяц, год), кнопку сброса
 * и поле выбора произвольного периода.
 */
internal abstract class BaseReportsChoosePeriodDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.reports_choose_period_bottom_sheet), DependencyProvider {

    /**
     * Final, so subclasses cannot replace the dependency list this sheet is built with.
     */
    final override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)

    private val binding by viewBinding(ReportsChoosePeriodBottomSheetBinding::bind)

    /**
     * With LazyThreadSafetyMode.NONE, the first access resolves ReportEvents from scope without
     * locking, so it must happen on a single thread; later reads return the cached instance.
     */
    @JvmField
    val lazyService: Lazy<ReportEvents> = lazy(LazyThreadSafetyMode.NONE) { scope.get<ReportEvents>() }

    /** Дата, относительно которой рассчитываются все варианты */
    abstract fun getReferenceDate(): LocalDate

    /** Параметры выбора периода */
    abstract fun getParams(): ChoosePeriodParams

    /** Ресурс с заголовком диалога */
    @StringRes
    abstract fun getTitleResId(): Int

    /**
     * Final to keep the setup order fixed: title, then discard button, custom-period row and
     * preset rows. Subclasses adjust behaviour only through the abstract getters, which are called
     * here and so must be ready once the view exists.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = resources.getString(getTitleResId())
        setupFilterButton()
        setupCustomPeriodButton()
        setupExpressPeriods()
    }

    private fun setupFilterButton() {
        binding.btnDiscard.apply {
            // The discard button appears only in FILTER mode, and clicking it publishes an empty
            // result that clears any chosen period.
            isVisible = getParams().chooseMode == ChoosePeriodParams.ChooseMode.FILTER
            setOnClickListener {
                publishPeriod(start = null, finish = null)
            }
        }
    }

    private fun setupCustomPeriodButton() {
        binding.customPeriod.apply {
            titleText = getString(R.string.reports_choose_period_custom)
            setChevronVisibility(View.VISIBLE)
            // The period's own calendar screen opens over the sheet (ActionClickListener case 6).
            setOnClickListener(ActionClickListener(6, this@BaseReportsChoosePeriodDialog, this))
        }
    }

    private fun setupExpressPeriods() {
        // Read once so all three rows share the same end date, and each label matches the period
        // it publishes.
        val referenceDate = getReferenceDate()

        val weekStart = referenceDate.minusWeeks(1)
        binding.weekPeriod.apply {
            rightText = DatePeriods.formatDatePeriod(weekStart, referenceDate).resolve(resources)
            setOnClickListener { publishPeriod(weekStart, referenceDate) }
        }

        // java.time clamps to the last valid day, so a reference date on the 31st gives the last
        // day of the previous month when that month is shorter.
        val monthStart = referenceDate.minusMonths(1)
        binding.monthPeriod.apply {
            rightText = DatePeriods.formatDatePeriod(monthStart, referenceDate).resolve(resources)
            setOnClickListener { publishPeriod(monthStart, referenceDate) }
        }

        val yearStart = referenceDate.minusYears(1)
        binding.yearPeriod.apply {
            rightText = DatePeriods.formatDatePeriod(yearStart, referenceDate).resolve(resources)
            setOnClickListener { publishPeriod(yearStart, referenceDate) }
        }
    }

    /** Значение границы периода, передаваемое в результате */
    abstract fun toEpochMillis(date: LocalDate): Long

    /** Передаёт выбранный период родительскому фрагменту и закрывает диалог */
    private fun publishPeriod(start: LocalDate?, finish: LocalDate?) {
        // If either bound is null, the bundle holds null under the key instead of a DatePeriod;
        // otherwise the subclass's toEpochMillis converts both dates.
        val bundle = bundleOf(DATE_PERIOD_REQUEST_KEY to if (start == null || finish == null) null else DatePeriod(toEpochMillis(start), toEpochMillis(finish)))
        // The result goes through the parent's fragment manager, so the listener must be
        // registered there; the same constant serves as both request key and bundle key.
        parentFragmentManager.setFragmentResult(DATE_PERIOD_REQUEST_KEY, bundle)
        // The sheet closes only after the result is set, so the result is queued before it goes
        // away.
        dismiss()
    }

    companion object {
        const val DATE_PERIOD_REQUEST_KEY = "date_period_request_key"
    }
}
