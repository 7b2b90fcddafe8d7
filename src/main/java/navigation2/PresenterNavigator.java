/*
 * Gives widget presenters a narrow navigation API on top of a CompositeNavigator. back, next and
 * goTo go to the local navigator. doEvent turns widget event data into EventData and sends it
 * through the network navigator. Ready listeners are forwarded, and CompositeNavigator passes them
 * on to its widget scope.
 */
package navigation2;

import ru.melrano.mobile.core.efs.workflow2.models.data.EventData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetEventData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetUriData;
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenterNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.Navigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;

public final class PresenterNavigator implements WidgetPresenterNavigator {
    public final Navigator navigator;

    /**
     * Accepts only a CompositeNavigator, but stores it as a plain Navigator.
     */
    public PresenterNavigator(CompositeNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public OnWidgetsReady addOnWidgetsReadyListener(OnWidgetsReady onWidgetsReady) {
        return this.navigator.addOnWidgetsReadyListener(onWidgetsReady);
    }

    @Override
    public void back(LocalNavigationData.BackNavigationData backNavigationData) {
        this.navigator.getLocalNavigator().back(backNavigationData);
    }

    @Override
    public void doEvent(WidgetEventData widgetEventData) {
        // Each call builds a fresh EventData from the widget event with the companion builder
        // before handing it to the network navigator.
        this.navigator.getNetworkNavigator().doEvent(EventData.Companion.builder(widgetEventData).build());
    }

    @Override
    public void goTo(WidgetUriData widgetUriData) {
        this.navigator.getLocalNavigator().goTo(widgetUriData);
    }

    @Override
    public void next(LocalNavigationData.NextNavigationData nextNavigationData) {
        this.navigator.getLocalNavigator().next(nextNavigationData);
    }

    @Override
    public void removeOnWidgetsReadyListener(OnWidgetsReady onWidgetsReady) {
        this.navigator.removeOnWidgetsReadyListener(onWidgetsReady);
    }
}
