/*
 * Strategy protocol for presenters that a strategy can tell to send an event.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.core.screencheck

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol

interface SendEventProtocol : StrategyProtocol {
    fun sendEvent()
}
