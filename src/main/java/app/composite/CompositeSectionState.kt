package app.composite

import app.cells.CellContainer
import app.model.CompositeContainer
import app.model.CompositeSection
import app.section.ComponentRenderer

/**
 * Состояние [CompositeSection] на экране [CompositeScreen].
 */
data class CompositeSectionState(

    /**
     * Контейнер для данной секции.
     */
    val container: CompositeContainer<*>,

    /**
     * Контейнер ячеек.
     */
    val containerCell: CellContainer,

    /**
     * Рендерер, отрисовывающий состояния компонента.
     */
    val render: ComponentRenderer<CompositeSection>
)
