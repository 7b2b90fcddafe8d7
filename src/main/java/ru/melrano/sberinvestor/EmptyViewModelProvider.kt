package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import app.calvezo.EmptyViewModel
import viewmodels.resolve

/** Provider для EmptyViewModel из DI. */
class EmptyViewModelProvider(
    private val activity: ComponentActivity,
) : () -> EmptyViewModel {
    /**
     * The activity's store and extras are read on each call, so this is valid only after
     * attachment to the Application.
     */
    override fun invoke(): EmptyViewModel = resolve(
        EmptyViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
