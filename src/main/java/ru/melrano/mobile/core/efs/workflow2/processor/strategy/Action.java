package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

/**
 * Действие описание, возвращает Id этого действия
 */
public interface Action {

    /**
     * @return actionId handled action
     */
    int getActionId();
}
