/*
 * Bundles a local navigator, a network navigator and a widget scope behind one Navigator.
 * Navigation requests reach the held navigators through the getters. Readiness checks, ready
 * listeners and data collection are forwarded to the widget scope. PresenterNavigator wraps an
 * instance of this class for presenters.
 */
package navigation2;

import java.util.Map;

import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.navigator.LocalNavigatorImpl;
import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.LocalNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.Navigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.UriNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetsNotReadyException;

public final class CompositeNavigator implements Navigator {
    public final LocalNavigator localNavigator;
    public final NetworkNavigator networkNavigator;
    public final WidgetScope widgetScope;
    /**
     * Points to the same object as localNavigator, so URI navigation and local navigation share
     * one navigator.
     */
    public final LocalNavigator uriNavigator;

    public CompositeNavigator(LocalNavigatorImpl localNavigator, NetworkNavigator networkNavigator, WidgetScope widgetScope) {
        this.localNavigator = localNavigator;
        this.networkNavigator = networkNavigator;
        this.widgetScope = widgetScope;
        this.uriNavigator = localNavigator;
    }

    @Override
    public OnWidgetsReady addOnWidgetsReadyListener(OnWidgetsReady onWidgetsReady) {
        return this.widgetScope.addOnWidgetsReadyListener(onWidgetsReady);
    }

    @Override
    public boolean areWidgetsReady() {
        // Readiness is decided by the widget scope alone.
        return this.widgetScope.areWidgetsReady();
    }

    @Override
    public LocalNavigator getLocalNavigator() {
        return this.localNavigator;
    }

    @Override
    public NetworkNavigator getNetworkNavigator() {
        return this.networkNavigator;
    }

    @Override
    public UriNavigator getUriNavigator() {
        return this.uriNavigator;
    }

    @Override
    public void removeOnWidgetsReadyListener(OnWidgetsReady onWidgetsReady) {
        this.widgetScope.removeOnWidgetsReadyListener(onWidgetsReady);
    }

    @Override
    public Map<String, WidgetValue> retrieveData(boolean z) throws WidgetsNotReadyException {
        // Returns the scope's full widget data keyed by string, passing the flag through
        // unchanged. If the widgets are not ready, the scope throws WidgetsNotReadyException
        // instead.
        return this.widgetScope.retrieveFullData(z);
    }
}
