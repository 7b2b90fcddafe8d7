package ru.melrano.sberinvestor

import activityscope.scopeOf
import androidx.activity.ComponentActivity
import deeplink3.DeepLinkViewModel
import viewmodels.resolve

/** Provider для DeepLinkViewModel из DI. */
class DeepLinkViewModelProvider(
    private val activity: ComponentActivity,
) : () -> DeepLinkViewModel {
    /**
     * The activity's viewModelStore throws if it is read before attachment, so call this from
     * onCreate or later.
     */
    override fun invoke(): DeepLinkViewModel = resolve(
        DeepLinkViewModel::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        activity.scopeOf(),
        null,
    )
}
