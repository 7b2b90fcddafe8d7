/*
 * Lazily supplies DeepLinkViewModel from Koin, scoped to the activity's ViewModelStore so the
 * instance follows the activity's ViewModel lifecycle.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import deeplink3.DeepLinkViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Provider для DeepLinkViewModel из DI. */
class DeepLinkViewModelProvider(
    private val activity: ComponentActivity,
) : () -> DeepLinkViewModel {
    /**
     * Null key, qualifier and parameters select the default definition and the default store slot.
     */
    override fun invoke(): DeepLinkViewModel = resolveViewModel(
        DeepLinkViewModel::class,
        activity.viewModelStore, null,
        activity.defaultViewModelCreationExtras,
        null,
        activity.getKoinScope(),
        null,
    )
}
