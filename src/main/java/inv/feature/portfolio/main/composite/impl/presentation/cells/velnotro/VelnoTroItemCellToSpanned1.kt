package inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro

import android.content.Context
import app.ui.recycler.VelnoTroItemModel

/**
 * Function object that returns whatever VelnoTroItemCell.formatItem produces for the model,
 * using the given context.
 */
internal class VelnoTroItemCellToSpanned1(
    private val cell: VelnoTroItemCell,
    private val context: Context
) : (VelnoTroItemModel) -> Any? {
    override fun invoke(model: VelnoTroItemModel): Any? {
        return VelnoTroItemCell.formatItem(model, context)
    }
}
