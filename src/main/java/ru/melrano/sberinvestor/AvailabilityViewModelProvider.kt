package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import ru.melrano.sberinvestor.presentation.AvailabilityViewModel
import viewmodels.resolve

/** Provider для AvailabilityViewModel из DI. */
class AvailabilityViewModelProvider(
    private val activity: ComponentActivity,
) : () -> AvailabilityViewModel {
    /**
     * This must run from onCreate onward, because ComponentActivity.viewModelStore throws while
     * the activity is not yet attached.
     */
    override fun invoke(): AvailabilityViewModel = resolve(
        AvailabilityViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
