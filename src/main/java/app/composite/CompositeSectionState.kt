package app.composite

import inv.requkler.cell.CellContainer
import composite.CompositeContainer
import composite.CompositeSection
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
