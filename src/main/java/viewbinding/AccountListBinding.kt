package viewbinding

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator

/**
 * The views of cell_order_accounts: the page indicator over the horizontal list of account cards.
 */
class AccountListBinding(
    private val root: LinearLayout,
    val pageIndicator: StretchPageIndicator,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
