/*
 * Builds a legacy promo banner by inflating view_banner into this FrameLayout, then checks that
 * six expected child views exist. If any is absent, construction fails. Only the two-argument
 * constructor is declared, the one used when the view is inflated from XML.
 */
package inv.feature.peldeza.api.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class OldPromoBannerView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // Passing this as the root attaches the inflated views straight to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_banner, this)
        // Every view of the inflated layout must be present
        val missingId: Int? = when {
            ViewBindings.findChildViewById<CardView>(this, R.id.bannersContainer) == null -> R.id.bannersContainer
            ViewBindings.findChildViewById<ImageView>(this, R.id.iv_info_banner) == null -> R.id.iv_info_banner
            ViewBindings.findChildViewById<ImageView>(this, R.id.iv_universal_banner_close) == null -> R.id.iv_universal_banner_close
            ViewBindings.findChildViewById<ImageView>(this, R.id.iv_universal_banner_image) == null -> R.id.iv_universal_banner_image
            ViewBindings.findChildViewById<TextView>(this, R.id.tv_universal_banner_subtitle) == null -> R.id.tv_universal_banner_subtitle
            ViewBindings.findChildViewById<TextView>(this, R.id.tv_universal_banner_title) == null -> R.id.tv_universal_banner_title
            else -> null
        }
        if (missingId != null) {
            // getResourceName gives the full resource name, so the message shows more than a bare
            // number.
            val resourceName = resources.getResourceName(missingId)
            // The exception escapes the constructor, so inflating any layout that holds this view
            // fails as well.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
