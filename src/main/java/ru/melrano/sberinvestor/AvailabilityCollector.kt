/*
 * Reacts to availability values by replacing NavHostActivity with UnavailableActivity when a value
 * reports the app unavailable.
 */
package ru.melrano.sberinvestor

import android.content.Intent
import inv.library.config.api.domain.model.AvailabilityConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector, закрывающий [NavHostActivity] при недоступности приложения.
 */
class AvailabilityCollector<T>(
    private val activity: NavHostActivity,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be AvailabilityConfig.Availability instances, or this cast throws.
        val availabilityConfig = value as AvailabilityConfig.Availability
        // Only an explicit false reacts.
        if (availabilityConfig.isAvailable == false) {
            activity.startActivity(Intent(activity, UnavailableActivity::class.java))
            activity.finish()
        }
    }
}
