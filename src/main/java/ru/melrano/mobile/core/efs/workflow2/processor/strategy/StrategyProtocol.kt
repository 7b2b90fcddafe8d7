/*
 * Marker interface with no members, used to bound both StrategyApplier type parameters in
 * StrategyContainer.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

interface StrategyProtocol
