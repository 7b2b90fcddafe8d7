package swipe;

import inv.design.view.swipe.SwipeAction;

/**
 * Интерфейс для регистрации обработчиков свайпов
 */
public interface SwipeListenerRegistry {
    /**
     * Очистка обработчиков свайпов
     */
    void clearListeners();

    /**
     * Добавление обработчика свайпов
     *
     * @param swipeAction обработчика свайпов
     */
    void addListener(SwipeAction swipeAction);

    /**
     * Удаление обработчика свайпов
     *
     * @param swipeAction обработчика свайпов
     */
    void removeListener(SwipeAction swipeAction);
}
