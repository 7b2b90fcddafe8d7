package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.slider;

import androidx.annotation.Keep;

/**
 * A slider widget whose captions under the two ends strategies may set. A null caption falls
 * back to the widget's own text for that end.
 */
@Keep
public interface CoreRangeValuesProtocol {

    void setMinText(String minText);

    void setMaxText(String maxText);
}
