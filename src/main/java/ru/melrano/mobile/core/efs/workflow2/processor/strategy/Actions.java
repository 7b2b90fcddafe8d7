package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

/**
 * Набор действий
 */
public class Actions {
    /**
     * Пустое действие, не делаем ничего
     */
    public static final int EMPTY_ACTION_ID = 1;
    /**
     * Действие навигации
     */
    public static final int NAVIGATOR_ACTION_ID = 2;
    /**
     * Действие изменения значения
     */
    public static final int UPDATE_VALUE_ACTION_ID = 3;
    /**
     * Действие изменения видимости
     */
    public static final int VISIBILITY_ACTION_ID = 4;
    /**
     * Действие о необходимости обработке изменения значения виджета
     */
    public static final int LISTEN_VALUE_ACTION_ID = 5;

    /**
     * Действие о необходимости обработке события
     */
    public static final int LISTEN_EVENT_ACTION_ID = 6;

    /**
     * Действие по получении значения из значения виджета
     */
    public static final int GET_VALUE_ACTION_ID = 7;

    /**
     * Действие пользователя
     */
    public static final int CUSTOM_ACTION_ID = 10;

    /**
     * Действие перемотки списка к виджету
     */
    public static final int SCROLL_TO_WIDGET_ACTION_ID = 12;

    /**
     * Действие показа ошибки валидации скоупа
     */
    public static final int SHOW_SCOPE_VALIDATION_ERROR_ACTION_ID = 13;

    /**
     * Позволяем обновить список
     */
    public static final int PULL_TO_REFRESH_ACTION_ID = 11;

    /**
     * Utility class is not for creation
     */
    private Actions() {
        // No instance can exist, even through reflection. Ids here must match each action's
        // ACTION_ID (3, 4 and 7); 8 and 9 are unused.
        throw new IllegalStateException("Utilites class");
    }
}
