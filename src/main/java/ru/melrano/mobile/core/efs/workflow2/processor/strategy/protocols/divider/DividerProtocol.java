/*
 * Write-only protocol taking one DividerSpacerModel that carries the top spacer, bottom spacer and
 * bottom divider settings in a single call.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;

@Keep
public interface DividerProtocol extends StrategyProtocol {

    void updateDivider(DividerSpacerModel divider);
}
