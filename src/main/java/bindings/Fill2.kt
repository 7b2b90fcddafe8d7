package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField

/**
 * The views of the market's CMS collections cell (layout market_cms_selection_cell): the list of
 * several items, or the wide card of a single one, under the header.
 */
class Fill2(
    private val rootView: ConstraintLayout,
    val backgroundImage: ImageView,
    val cmsItemsContainer: RecyclerView,
    val cmsTitle: TextView,
    val cmsWideItem: MaterialCardView,
    val header: DesignHeaderBasicField,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
