/*
 * Abstract EventWidgetPresenter that also declares the divider, event, field style, title, value
 * and visibility protocols. It adds no members, so whatever those interfaces require is left to
 * concrete subclasses. A presenter of this type can be handled through any of the six protocols.
 */
package widget.field;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;

public abstract class FieldWidgetPresenter
        extends EventWidgetPresenter
        implements
        DividerProtocol,
        EventProtocol,
        MutableFieldStyleProtocol,
        MutableTitleProtocol,
        MutableValueProtocol,
        MutableVisibilityProtocol {
}
