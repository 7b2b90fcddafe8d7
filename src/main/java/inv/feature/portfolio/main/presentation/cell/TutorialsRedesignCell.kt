/*
 * Tutorial banner card that binds one of two looks, chosen by redesigned, and calls onClick when
 * tapped. createBinding checks four child views but keeps only the content container and the
 * image. bind2 then sets the background color, icon and padding, and for the redesign it also sets
 * the image layout.
 */
package inv.feature.portfolio.main.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import app.ui.binding9.TutorialsRedesignBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs

class TutorialsRedesignCell(
    val redesigned: Boolean,
    val onClick: () -> Unit
) : BindableItem<TutorialsRedesignBinding>(0) {
    override fun getLayoutRes() = R.layout.portfolio_tutorial_redesign_cell

    override fun bind2(binding: TutorialsRedesignBinding, position: Int) {
        val context = getContext2()
        val padding = context.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)

        // Setting the listener replaces any listener left from an earlier bind of the same view.
        binding.root.setOnClickListener { onClick() }

        val container = binding.container
        val root = binding.root
        val image = binding.image
        if (redesigned) {
            root.setCardBackgroundColor(context.getColor(R.color.tutorialBannerBackground))
            image.setImageResource(R.drawable.tutorial_icon)
            // Right padding is 0 so that the image, scaled with FIT_END, reaches the card's right
            // edge.
            container.setPadding(padding, padding, 0, padding)
            image.scaleType = ImageView.ScaleType.FIT_END
            val params = image.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // In ConstraintLayout a height of 0 means match constraints, so the image height
            // follows its constraints, here including the parent bottom, rather than the drawable.
            // The width is a fixed dimension.
            params.height = 0
            params.width = context.resources.getDimensionPixelSize(R.dimen.tutorial_banner_image_size)
            image.layoutParams = params
        } else {
            root.setCardBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_investorBannerBackground13, context))
            image.setImageResource(R.drawable.ic_academic_cap_book)
            // The other look uses equal medium padding on all four sides and leaves the image
            // layout parameters untouched.
            container.setPadding(padding)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (other is TutorialsRedesignCell)

    override fun createBinding(view: View): TutorialsRedesignBinding {
        // id follows the lookup order of container, image, subtitle and title, so the exception
        // names the first missing view.
        var id = R.id.bannerContent
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bannerContent)
        if (container != null) {
            id = R.id.banner_tutorial_image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.banner_tutorial_image)
            if (image != null) {
                id = R.id.banner_tutorial_subtitle
                // Subtitle and title only have to be present; the binding does not keep them
                if (ViewBindings.findChildViewById<TextView>(view, R.id.banner_tutorial_subtitle) != null) {
                    id = R.id.banner_tutorial_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.banner_tutorial_title) != null) {
                        // The root must be a CardView, or this cast throws.
                        return TutorialsRedesignBinding(view as CardView, container, image)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
