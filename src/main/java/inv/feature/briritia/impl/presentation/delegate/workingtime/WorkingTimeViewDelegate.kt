/*
 * Works out the working hours once, when the delegate is built, and binds them into the fragment's
 * time text view. The hours come from the calendar config for the given operation type and the
 * morning trading time. If that status is Open, the flow holds null, which hides the view. Nothing
 * is ever written to the flow after init, so it emits a single value. Collection runs in the view
 * lifecycle scope.
 */
package inv.feature.briritia.impl.presentation.delegate.workingtime

import android.view.View
import android.widget.TextView
import calendar.CalendarConfigProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.investor.R
import scopes.viewLifecycleScopeOf

class WorkingTimeViewDelegate(
    operationType: OperationType,
    val titleResId: Int,
    fragment: BaseScopeFragment,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    val workingHours: StateFlow<CalendarConfig.Time.WorkingHours.OpenCloseTime?>

    init {
        val calendarConfigProvider: CalendarConfigProvider by lazy(LazyThreadSafetyMode.NONE) {
            scope.get<CalendarConfigProvider>()
        }
        // An Open status becomes null and hides the text. Any other status passes on its
        // openCloseTime, which may also be null.
        workingHours = calendarConfigProvider.getAvailabilityByOperation(operationType, TradingTimeType.MORNING)
            .takeUnless { it is WorkingStatus.Open }
            .let { workingStatus -> MutableStateFlow(workingStatus?.openCloseTime) }
            .asStateFlow()
    }

    override fun onViewCreated(view: View) {
        // If the fragment has no view or no text_time view, nothing is bound.
        val textView = fragment.view?.findViewById<TextView>(R.id.text_time) ?: return

        fragment.viewLifecycleScopeOf()
            .launchWhenStarted {
                // The collector is given this delegate so it can read the fragment, titleResId and
                // click handling from it.
                workingHours.collect(WorkingTimeCollector(textView, this@WorkingTimeViewDelegate))
            }
    }
}
