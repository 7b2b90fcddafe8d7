/*
 * Write-only protocol through which a strategy applies FieldStyleData; null is accepted, and there
 * is no matching getter or change subscription.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import style.field.FieldStyleData;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

@Keep
public interface MutableFieldStyleProtocol extends StrategyProtocol {

    void updateFieldStyle(@Nullable FieldStyleData styleData);

}
