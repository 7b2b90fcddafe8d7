/*
 * Strategy protocol that reports whether something is hidden and lets callers subscribe to
 * non-null Boolean visibility changes through a returned Subscription.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol

interface VisibilityProtocol : StrategyProtocol {

    val isHidden: Boolean

    fun onVisibilityChanged(onVisibilityChanged: OnNonNullValueChanged<Boolean>): Subscription
}
