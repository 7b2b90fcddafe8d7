package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import hostscreen.HostScreenViewModel
import viewmodels.resolve

/** Provider для HostScreenViewModel из DI. */
class HostScreenViewModelProvider(
    private val activity: ComponentActivity,
) : () -> HostScreenViewModel {
    /**
     * This is tied to the activity's viewModelStore, which throws if it is read before onCreate.
     */
    override fun invoke(): HostScreenViewModel = resolve(
        HostScreenViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
