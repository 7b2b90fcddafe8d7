/*
 * Recycler cell that shows a fixed text in a service banner. It binds the text as Info2 title
 * content and passes an empty callback.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.candle.TitleContent
import app.ui.binding7.BannerBinding
import app.cells.BindableItem
import inv.feature.instrument.overview.presentation.view.ServiceBannerView
import ru.melrano.investor.R

class BannerCell(val text: String) : BindableItem<ViewBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ibo_participation_banner_cell

    override fun createBinding(view: View): ViewBinding {
        // The layout root must be a ServiceBannerView, which serves as both the binding root and
        // the banner; any other root throws ClassCastException.
        view as ServiceBannerView
        return BannerBinding(view, view)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as BannerBinding
        val content = TitleContent.Info2(text)
        binding.secondaryBanner.bind(content) {}
    }

    /**
     * Cells match only when both are BannerCell and their text is equal.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        return this@BannerCell::class == other::class &&
            text == (other as BannerCell).text
    }
}
