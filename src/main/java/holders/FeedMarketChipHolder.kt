package holders

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * Views of a feed market chip (feed_coreui_chip_market): the logo and the text.
 */
class FeedMarketChipHolder(
    private val rootView: FrameLayout,
    @JvmField val image: ShapeableImageView,
    @JvmField val text: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
