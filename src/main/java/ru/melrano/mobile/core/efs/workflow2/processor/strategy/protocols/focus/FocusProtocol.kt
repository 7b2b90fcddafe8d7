/*
 * Strategy protocol that exposes a presenter's focus: retrieveFocus gives the current Boolean
 * value, and changes arrive through a callback that returns a Subscription.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.focus

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol

interface FocusProtocol : StrategyProtocol {

    fun onFocusChanged(onFocusChanged: OnNonNullValueChanged<Boolean>): Subscription

    fun retrieveFocus(): Boolean
}
