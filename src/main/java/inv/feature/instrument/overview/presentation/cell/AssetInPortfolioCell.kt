/*
 * Renders one portfolio position of the instrument into a product cell: the asset count, prices,
 * gain or loss, overall sum and account name, each with its own accessibility description. Its
 * background's top and bottom corners are rounded only when the caller asks. createBinding wraps
 * the inflated view in a ProductCellsHolder, and bind2 casts the binding back to that holder, so
 * the layout root must be a SimpleDesignProductCell. Flags on the view object decide which parts
 * are shown, and nullable texts are written only when present.
 */
package inv.feature.instrument.overview.presentation.cell

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.display.DisplayText
import app.instrument.ui.PortfolioAssetViewObject
import inv.design.components.cell.SimpleDesignProductCell
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import ui.holders.ProductCellsHolder

/**
 * roundTop and roundBottom only decide which corners of the background get the radius; with both
 * false the background is a plain rectangle.
 */
internal class AssetInPortfolioCell(
    private val asset: PortfolioAssetViewObject,
    private val roundTop: Boolean,
    private val roundBottom: Boolean,
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_overview_asset_in_portfolio_cell

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        // This cast holds only because createBinding always returns a ProductCellsHolder.
        val cell = (viewBinding as ProductCellsHolder).secondaryCell

        cell.binding.apply {
            val assetCount = asset.assetCount
            (warningView as TextView).text = assetCount
            (warningView as TextView).contentDescription = asset.assetCountContentDescription
            val assetPrices = asset.assetPrices
            // When assetPrices is null, totalView is left untouched, and arePricesVisible below
            // controls the subtitle.
            if (assetPrices != null) {
                (totalView as TextView).text = assetPrices
                (totalView as TextView).contentDescription = asset.assetPricesContentDescription
            }
        }
        // The diff is shown as income text with at least two decimal places for the price.
        asset.diff?.also {
            cell.setAdditionalInfo(
                DisplayText.IncomeText(
                    it.absolute.currency,
                    it.absolute.value,
                    it.relative,
                    priceMinScale = 2,
                ),
            )
        }
        asset.overallSum?.also {
            cell.binding.titleText.text = it
            cell.binding.titleText.contentDescription = asset.overallSumContentDescription
        }
        cell.binding.descText.text = asset.accountName
        cell.binding.descText.contentDescription = asset.accountNameContentDescription

        // No-data state and info visibility are exact opposites, both driven by
        // isOverallSumVisible.
        cell.setNoData(!asset.isOverallSumVisible)
        cell.setInfoVisible(asset.isOverallSumVisible)
        cell.setSubtitleVisible(asset.arePricesVisible)
        cell.setAdditionalInfoVisible(asset.isDiffVisible)
        cell.setAdditionalSubtitleVisible(true)

        // The drawable is rebuilt on each bind because its corners depend on this cell's flags.
        val roundedDrawable = createRoundedDrawable(cell.resources, cell.context, roundTop, roundBottom)
        cell.binding.root.background = roundedDrawable
    }

    private fun createRoundedDrawable(
        resources: Resources,
        context: Context,
        roundTop: Boolean,
        roundBottom: Boolean,
    ): GradientDrawable {
        val cornerRadius = resources.getDimension(R.dimen.ds_corner_radius_m)
        val bgColor = ThemeAttrs.resolveColor(R.attr.ds_backgroundSecondary3, context)
        return GradientDrawable().apply {
            setColor(bgColor)
            val topRadius = if (roundTop) cornerRadius else 0f
            val bottomRadius = if (roundBottom) cornerRadius else 0f
            // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so the first four values are the top corners. With roundTop true and
            // roundBottom false this gives [r, r, r, r, 0, 0, 0, 0].
            cornerRadii = floatArrayOf(
                topRadius, topRadius, topRadius, topRadius, // top
                bottomRadius, bottomRadius, bottomRadius, bottomRadius,
            )
        }
    }

    /**
     * The same view fills both holder slots.
     */
    override fun createBinding(view: View): ProductCellsHolder {
        val cell = view as SimpleDesignProductCell
        return ProductCellsHolder(
            cell,
            cell,
        )
    }
}
