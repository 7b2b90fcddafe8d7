/*
 * Extends the read-only visibility protocol with show and hide operations.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility;

import androidx.annotation.Keep;

@Keep
public interface MutableVisibilityProtocol extends VisibilityProtocol {

    void show();

    void hide();

}
