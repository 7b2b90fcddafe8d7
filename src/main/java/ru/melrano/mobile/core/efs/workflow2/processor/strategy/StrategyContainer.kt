/*
 * Bundles a StrategyApplier with two string keys; as a data class it compares and hashes by all
 * three.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier

data class StrategyContainer(
    val strategyApplier: StrategyApplier<out StrategyProtocol, out StrategyProtocol>,
    val lookUpKey: String,
    val lookingKey: String
)
