/*
 * Writable description protocol: updateDescription sets the text, and null is an accepted
 * argument.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface MutableDescriptionProtocol extends DescriptionProtocol {

    void updateDescription(@Nullable String description);
}
