package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title;

import androidx.annotation.Keep;

/**
 * A widget whose title strategies may also set.
 */
@Keep
public interface MutableTitleProtocol extends TitleProtocol {

    void updateTitle(String title);
}
