/*
 * Resolves EmptyViewModel from Koin when invoked, storing it in the activity's ViewModelStore and
 * resolving its dependencies from the activity scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import app.calvezo.EmptyViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для EmptyViewModel из DI. */
class EmptyViewModelProvider(
    private val activity: ComponentActivity,
) : () -> EmptyViewModel {
    /**
     * Repeat invocations return the instance already held by the store.
     */
    override fun invoke(): EmptyViewModel = resolveViewModel(
        EmptyViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
