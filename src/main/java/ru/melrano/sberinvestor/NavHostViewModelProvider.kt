package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import ru.melrano.sberinvestor.presentation.NavHostViewModel
import viewmodels.resolve

/** Provider для NavHostViewModel из DI. */
class NavHostViewModelProvider(
    private val activity: ComponentActivity,
) : () -> NavHostViewModel {
    /**
     * Call from onCreate onward, because ComponentActivity.viewModelStore throws before the
     * activity is attached to its Application.
     */
    override fun invoke(): NavHostViewModel = resolve(
        NavHostViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
