/*
 * Binds a hint banner in a cell list: createBinding wraps the inflated help_banner_cell view, then
 * bind2 sets the title from desc and shows or hides the icon according to imageId.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro

import android.view.View
import app.binding5.HintBannerBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import ru.pellalor.nova.components.readonly.DesignHintBannerField

/**
 * Info banner of the corporate actions section: the text, and the icon when imageId is not 0.
 */
class VelnoTroInfoBannerCell(
    val desc: String,
    val imageId: Int = 0,
) : BindableItem<HintBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_banner_cell

    override fun createBinding(view: View): HintBannerBinding = HintBannerBinding(view as DesignHintBannerField)

    override fun bind2(binding: HintBannerBinding, position: Int) {
        binding.root.setTitleText(desc)
        // The icon's visibility is set in both branches, so the result never depends on what an
        // earlier bind left on the same view.
        if (imageId != 0) {
            binding.root.setIconImage(imageId)
            binding.root.setIconVisibility(View.VISIBLE)
        } else {
            binding.root.setIconVisibility(View.GONE)
        }
    }

    /**
     * Two banner cells count as the same item only when both the text and the icon id match, so a
     * change in either makes a new item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is VelnoTroInfoBannerCell && other.desc == desc && other.imageId == imageId
}
