package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field

/**
 * Описание информации подсказки
 *
 * @property title заголовок
 * @property contents основной текст
 */
interface Tooltip {

    /**
     * Either may be null; the JSON form leaves missing keys as null.
     */
    val title: String?
    val contents: String?
}
