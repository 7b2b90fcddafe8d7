/*
 * Abstract type joining the event widget presenter base with the value protocol, adding no members
 * of its own.
 */
package app.event;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;

public abstract class ValueEventWidgetPresenter extends EventWidgetPresenter implements ValueProtocol {

}
