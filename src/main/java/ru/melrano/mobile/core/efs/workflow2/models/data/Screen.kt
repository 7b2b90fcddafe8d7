package ru.melrano.mobile.core.efs.workflow2.models.data

interface Screen {
    /**
     * Тип экрана
     */
    val type: String

    /**
     * Оглавление страницы
     */
    val title: String

    /**
     * Текст под заголовком
     */
    val description: String

    /**
     * Данные по виджетам, которые будут аналитически обработаны
     */
    val analyticsProperties: List<String>

    val analyticsProperty: String

    /**
     * Набор виджетов, списки виждетов по ключам
     */
    val widgetAreas: Map<String, List<Widget>>

    /**
     * Набор виджетов
     */
    val widgets: List<Widget>

    val properties: Map<String, Property>

    /**
     * Набор виджетов header'а
     */
    val header: List<Widget>

    /**
     * Набор виджетов footer'а
     */
    val footer: List<Widget>

    /**
     * Возвращает [Property] по ключу.
     *
     * @param key Ключ доступа к [Property].
     * @return Возвращает [Property] по ключу.
     */
    fun getProperty(key: String): Property?
}
