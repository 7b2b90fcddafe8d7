/*
 * Gives strategies read access to a widget's title and a feed of its changes. MutableTitleProtocol
 * extends it with updateTitle. @Keep holds it through code shrinking.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget whose title strategies read and follow.
 */
@Keep
public interface TitleProtocol extends StrategyProtocol {

    /**
     * The widget's title as it stands now.
     */
    String retrieveTitle();

    /**
     * Registers listener for title changes and returns its Subscription.
     */
    Subscription onTitleChanged(OnValueChanged<String> listener);
}
