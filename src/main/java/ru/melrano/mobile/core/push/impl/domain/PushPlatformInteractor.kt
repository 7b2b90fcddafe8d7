/*
 * Joins the gateway and service-delegate contracts into one type for a single implementation.
 */
package ru.melrano.mobile.core.push.impl.domain

import ru.melrano.mobile.core.push.api.PushPlatformGateway
import ru.melrano.mobile.core.push.api.PushServiceDelegate

internal interface PushPlatformInteractor :
    PushPlatformGateway,
    PushServiceDelegate
