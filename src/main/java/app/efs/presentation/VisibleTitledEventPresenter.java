/*
 * Declares an abstract event widget presenter that also takes on the mutable visibility, event and
 * mutable title protocols. Subclasses supply widget-ready registration and replacement, a state
 * refresh, an observable title and a visibility check. The class itself adds no fields or logic.
 */
package app.efs.presentation;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;

public abstract class VisibleTitledEventPresenter extends EventWidgetPresenter implements
        MutableVisibilityProtocol, EventProtocol, MutableTitleProtocol {
    public abstract void registerWidgetsReady(@NonNull OnWidgetsReady widgetsReady);
    public abstract OnWidgetsReady replaceWidgetsReady(OnWidgetsReady widgetsReady);
    public abstract void refreshState();
    public abstract ObservableValue<String> getTitle();
    public abstract boolean isVisible2();
}
