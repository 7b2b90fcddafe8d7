package app.composite

import app.scroll3.VisibleRange

/**
 * Набор настроечных параметров для [CompositeScreen].
 */
data class CompositeConfig(

    /**
     * Признак ожидания загрузки секции.
     */
    val awaitSectionLoaded: Boolean = false,

    /**
     * Постраничная загрузка секций.
     */
    val enablePaging: Boolean = false,

    /**
     * Провайдер отображаемых позиций при скролле.
     */
    val scrollCallbacksPositionProvider: VisibleRange? = null
)
