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
    @get:JvmSuppressWildcards
    val widgetAreas: Map<String, List<Widget>>

    /**
     * Набор виджетов
     */
    val widgets: List<Widget>
        /**
         * Keeps Java callers seeing List<Widget> rather than List<? extends Widget>; header and
         * footer do the same.
         */
        @JvmSuppressWildcards get

    /**
     * getProperty returns a non-null value, so each implementation decides what a missing key
     * yields.
     */
    val properties: Map<String, Property>

    /**
     * Набор виджетов header'а
     */
    val header: List<Widget>
        @JvmSuppressWildcards get

    /**
     * Набор виджетов footer'а
     */
    val footer: List<Widget>
        @JvmSuppressWildcards get

    /**
     * Возвращает [Property] по ключу.
     *
     * @param key Ключ доступа к [Property].
     * @return Возвращает [Property] по ключу.
     */
    fun getProperty(key: String): Property
}
