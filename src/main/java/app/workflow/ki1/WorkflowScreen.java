package app.workflow.ki1;

import fragment.callbacks.DialogResultListener;
import app.workflow.ScreenHolder;
import app.workflow.navigation.WorkflowNavigator;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.UriNavigator;

/**
 * Отвечает за управление экраном c Workflow
 */
public interface WorkflowScreen extends UriNavigator, DialogResultListener {
    /**
     * Implementations must also handle URI navigation and dialog results through the two extended
     * interfaces. This method shows the navigator's step.
     */
    void showStep(WorkflowNavigator workflowNavigator);

    /**
     * Показать загрузку
     */
    void showLoading();

    /**
     * Скрыть загрузку
     */
    void hideLoading();

    /**
     * Показать результат операции
     */
    void showSuccess();

    /**
     * Показать ошибку операции
     */
    void showError();

    /**
     * Очистка состояния
     */
    void clearState();

    /**
     * Показать диалог
     */
    void showDialog(ScreenHolder.ScreenHolderImpl dialogScreen);
}
