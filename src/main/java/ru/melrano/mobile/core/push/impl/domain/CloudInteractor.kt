/*
 * Declares the cloud push providers this device can use, and reports whether any of them exists.
 */
package ru.melrano.mobile.core.push.impl.domain

import ru.melrano.mobile.core.push.api.CloudAvailabilityProvider
import ru.melrano.mobile.core.push.impl.domain.repository.CloudRepository

internal interface CloudInteractor : CloudAvailabilityProvider {
    val availableClouds: List<CloudRepository>
}
