package app.workflow.ki1;

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator;

import fragment.callbacks.ActivityCallbacks;

import app.workflow.navigation.WorkflowNavigator;
import workflow.WorkflowHandler;

/**
 * Drives a workflow. It starts it, sends requests, and exposes the current response, navigator,
 * handler and processor to the attached screen.
 */
public interface WorkflowController {

    /**
     * Пускает воркфлоу
     */
    void start();

    void reset();

    /**
     * Rebuilds the navigable screens from the current response's screens, after the host is recreated.
     */
    void restoreState();

    boolean isStarted();
    /**
     * Отправляет Request с заданным url
     *
     * @param url     url для запроса
     * @param request данные для отправки
     */
    void sendRequest(String url, WorkflowRequest request);

    /**
     * @param actionsDelegate обработчик событий из workflow
     */
    void setActionsDelegate(ActivityCallbacks actionsDelegate);

    /**
     * Устанавливает WorkflowScreen
     *
     * @param workflowScope экран workflow
     */

    void attach(WorkflowScreen workflowScope);

    /**
     * State is exposed both as an int and, through getStateName, as a String.
     */
    int getState();

    WorkflowResponse getResponse();

    NetworkNavigator getNavigator();


    WorkflowNavigator getWidgetDescription();

    WorkflowHandler getHandler();

    WidgetProcessor getProcessor();

    ActivityCallbacks getActionsDelegate();

    String getStateName();
}
