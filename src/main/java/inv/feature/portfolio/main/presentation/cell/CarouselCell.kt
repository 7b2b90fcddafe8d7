package inv.feature.portfolio.main.presentation.cell

import androidx.viewbinding.ViewBinding
import app.agreement.vo.DeeplinkState
import app.cells.BindableItem

/**
 * Базовый класс для ячеек карусели, которые сообщают свой размер через [getSpanSize]
 */
internal abstract class CarouselCell<VB: ViewBinding> : BindableItem<VB>(0) {
    /**
     * BalanceCell returns BalanceNumber for its account; OpenAccountCell returns Later.
     */
    abstract fun getSpanSize(): DeeplinkState
}
