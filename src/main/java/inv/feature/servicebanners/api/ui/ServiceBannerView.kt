/*
 * Inflates the service banner layout into this frame and binds its six required children into a
 * CardBinding during construction. Each child is looked up in turn, and missingId is moved to the
 * id about to be searched before each lookup, so a failure can name the exact view. Construction
 * throws if any child is absent, so binding is always fully populated once the view exists.
 */
package inv.feature.servicebanners.api.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import binding.CardBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * Takes a non-null AttributeSet, so it suits creation through XML layout inflation; defStyleAttr
 * is passed as 0.
 */
class ServiceBannerView(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs, 0) {
    @JvmField
    val binding: CardBinding

    init {
        // Attaches the inflated children to this view, which is why the lookups below search under
        // this.
        LayoutInflater.from(context).inflate(R.layout.service_banner_view, this)
        // Tracks the id of the first required child view that could not be found
        var missingId = R.id.bannersContainer
        // run yields the binding only from the innermost branch via return@run; every other path
        // falls through to the throw.
        binding = run {
            val bannersContainer = ViewBindings.findChildViewById(this, R.id.bannersContainer) as CardView?
            if (bannersContainer != null) {
                missingId = R.id.iv_close
                val closeIcon = ViewBindings.findChildViewById(this, R.id.iv_close) as ImageView?
                if (closeIcon != null) {
                    missingId = R.id.iv_image
                    val image = ViewBindings.findChildViewById(this, R.id.iv_image) as ImageView?
                    if (image != null) {
                        missingId = R.id.iv_info_icon
                        val infoIcon = ViewBindings.findChildViewById(this, R.id.iv_info_icon) as ImageView?
                        if (infoIcon != null) {
                            missingId = R.id.tv_subtitle
                            val subtitle = ViewBindings.findChildViewById(this, R.id.tv_subtitle) as TextView?
                            if (subtitle != null) {
                                missingId = R.id.tv_title
                                val title = ViewBindings.findChildViewById(this, R.id.tv_title) as TextView?
                                if (title != null) {
                                    return@run CardBinding(
                                        this,
                                        bannersContainer,
                                        closeIcon,
                                        image,
                                        infoIcon,
                                        subtitle,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // For example, if iv_image is absent, missingId was set to R.id.iv_image just before
            // its lookup, and the message gives that resource's name.
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
