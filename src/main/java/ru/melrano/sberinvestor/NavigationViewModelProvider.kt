package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import deeplink3.NavigationViewModel
import viewmodels.resolve

/** Provider для NavigationViewModel из DI. */
class NavigationViewModelProvider(
    private val activity: ComponentActivity,
) : () -> NavigationViewModel {
    /**
     * This uses the activity's own store, and viewModelStore throws if it is read before the
     * activity is attached.
     */
    override fun invoke(): NavigationViewModel = resolve(
        NavigationViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
