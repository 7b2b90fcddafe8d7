/*
 * Gives strategies three kinds of access to a widget's style name: a read, a change feed and a
 * write. A strategy can follow style changes as well as set them. @Keep holds the interface
 * through code shrinking.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget whose style name strategies read, follow and may set.
 */
@Keep
public interface MutableStyleProtocol extends StrategyProtocol {

    /**
     * The widget's style name as it stands now.
     */
    String retrieveStyle();

    /**
     * Registers listener for changes of the style name.
     */
    Subscription onStyleChanged(OnValueChanged<String> listener);

    /**
     * Sets the widget's style name.
     */
    void updateStyle(String style);
}
