package app.workflow.action;

import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenterNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;

/**
 * Definition of an action that supports navigation.
 */
public interface NavigatingAction extends Action {

    /**
     * Returns presentation navigator for this action.
     */
    @Nullable
    WidgetPresenterNavigator getNavigator();
}
