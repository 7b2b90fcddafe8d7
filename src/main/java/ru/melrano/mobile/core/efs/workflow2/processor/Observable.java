package ru.melrano.mobile.core.efs.workflow2.processor;

/**
 * Определяет контракт для обозревателей.
 *
 * @param <C> Подключающийся обсервер.
 */
public interface Observable<C> {

    /**
     * Подключает обсервер.
     *
     * @param c подключаемый обсервер
     * @return объект обсервера.
     */
    C subscribe(C c);

    /**
     * Удаляет обсервер из набора.
     *
     * @param c Обсервер к удалению.
     */
    void unsubscribe(C c);
}
