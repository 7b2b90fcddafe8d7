package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.AccessibilityModel;

/**
 * A widget that takes the accessibility model given to it and returns the model it uses.
 */
@Keep
public interface AccessibilityProtocol extends StrategyProtocol {

    AccessibilityModel provideAccessibilityModel(AccessibilityModel model);
}
