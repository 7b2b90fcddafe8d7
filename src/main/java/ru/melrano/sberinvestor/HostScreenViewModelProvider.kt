/*
 * Hands out HostScreenViewModel via Koin, using the activity's ViewModelStore and creation extras
 * so one instance serves the activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import hostscreen.HostScreenViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для HostScreenViewModel из DI. */
class HostScreenViewModelProvider(
    private val activity: ComponentActivity,
) : () -> HostScreenViewModel {
    /**
     * The activity's Koin scope supplies the dependencies; no parameters or qualifier are passed.
     */
    override fun invoke(): HostScreenViewModel = resolveViewModel(
        HostScreenViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
