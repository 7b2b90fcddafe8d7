package event.widget;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;

/**
 * Презентер для событийного виджета с заголовком и описанием.
 */
public abstract class EventPresenter extends EventWidgetPresenter
        implements EventProtocol,
        MutableDescriptionProtocol,
        MutableTitleProtocol,
        MutableVisibilityProtocol {
}
