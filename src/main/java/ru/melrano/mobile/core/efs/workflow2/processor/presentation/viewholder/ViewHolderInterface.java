package ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder;

/**
 * Интерфейс для вью холдера.
 */
public interface ViewHolderInterface {

    /**
     * @return адаптер позиция
     */
    int getAdapterPosition();


    /**
     * Возвращает ид вьюхолдера.
     *
     * @return ид
     */
    long getItemId();


    /**
     * @return тип селла
     */
    int getItemViewType();


    /**
     * Возвращает текущую layout позицию.
     *
     * @return позиция
     */
    int getLayoutPosition();

    /**
     * Возвращает предыдущую адаптер позицию.
     *
     * @return позиция
     */
    int getOldPosition();

    /**
     * Позволяет разрешить или запретить повторное использование вью холдера.
     *
     * @param recyclable можно ли использовать вью холдер повторно
     */
    void setIsRecyclable(boolean recyclable);



    /**
     * Возможность проверить может ли вью холдер использоваться повторно.
     *
     * @return можно ли использовать вью холдер повторно
     */
    boolean isRecyclable();
}
