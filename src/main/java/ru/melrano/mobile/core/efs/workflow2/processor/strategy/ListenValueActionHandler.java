package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс-обработчик, оповещающий слушателей об изменении значения.
 */
public class ListenValueActionHandler {

    private List<ListenValueAction.OnValueChanged> mListeners = new ArrayList<>();

    /**
     * Добавляет слушатель в обработчик
     *
     * @param listener listener which will call after value updated
     */
    public void addListener(ListenValueAction.OnValueChanged listener) {
        mListeners.add(listener);
    }

    /**
     * Удаляет всех слушателей
     */
    public void clear() {
        mListeners.clear();
    }

    /**
     * Оповещает всех слушателей о том, что значение виджета изменилось
     *
     * @param value новое значение
     */
    public void updateValue(String value) {
        // Listeners run in the order added, once per add; adding one from a callback throws
        // ConcurrentModificationException because the list is not copied.
        for (ListenValueAction.OnValueChanged listener : mListeners) {
            listener.onValueChanged(value);
        }
    }
}
