package ru.melrano.mobile.core.efs.workflow2.models.data

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References

/**
 * Блок со сведениями для отрисовки экрана
 */
@JvmSuppressWildcards
interface Output {
    /**
     * Экраны
     */
    val screens: List<Screen>

    /**
     * Действия
     */
    val actions: List<Action>?

    /**
     * Значения полей по имени
     */
    val fields: Map<String, String>

    /**
     * Значения полей по имени.
     * Значением поля может быть список.
     */
    val fieldWithValues: Map<String, List<String>>

    /**
     * Свойства, относящиеся к продукту целиком
     */
    val docflowProperties: DocflowProperties?

    /**
     * Прогресс
     */
    val progress: Progress?

    /**
     * ссылки
     */
    val references: References?
}
