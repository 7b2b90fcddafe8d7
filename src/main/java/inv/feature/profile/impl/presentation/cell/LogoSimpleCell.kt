/*
 * Binds a profile row with a logo image, a title, a subtitle, an optional divider and chevron, and
 * an optional link. The logo is either a local drawable found by name and tinted from a theme
 * attribute, or a remote image loaded through Coil into the image view with a circle crop. A
 * letter avatar built from the title serves as the remote image's placeholder and error image.
 * When the link is non-empty, tapping the root passes it into the selectDispatcher/dispatch block.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.avatar2.LetterAvatarDrawable
import app.cells.BindableItem
import app.ui.binding6.LogoSimpleViewHolder
import app.currency3.UiHelpers.Companion.findIconByName
import app.imageloader.ImageLoaderHolder
import inv.design.icons.iconAttrsMap
import coil.request.ImageRequest as ImageLoadRequest
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import coil.transform.CircleCropTransformation as CircleCropTransform
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class LogoSimpleCell(
    private val titleText: String,
    private val subTitleText: String,
    private val isRemoteResource: Boolean,
    private val iconResName: String,
    private val iconStyle: String,
    private val imageUrl: String,
    private val link: String?,
    private val isDividerVisible: Boolean,
    private val isChevronVisible: Boolean,
) : BindableItem<LogoSimpleViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_logo_simple_cell

    override fun createBinding(view: View): LogoSimpleViewHolder {
        // The six required child views are looked up in the order chevron, divider, image,
        // subtitle, container, title. missingId names the first one not found in the thrown
        // message. The container is only checked for presence and is not kept in the holder.
        var missingId = R.id.chevron
        val chevron = ViewBindings.findChildViewById<ImageView>(view, R.id.chevron)
        if (chevron != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<ImageView>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.subtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                    if (subtitle != null) {
                        missingId = R.id.text_fields_container
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.text_fields_container) != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                return LogoSimpleViewHolder(view as ConstraintLayout, chevron, divider, image, subtitle, title)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: LogoSimpleViewHolder, position: Int) {
        with(viewBinding) {
            title.text = titleText
            subtitle.text = subTitleText
            with(image) {
                when {
                    // The local icon is used whenever the resource is not remote or the URL is
                    // empty. So a remote flag with an empty URL still shows the local icon rather
                    // than attempting a load.
                    !isRemoteResource || imageUrl.isEmpty() -> {
                        // A name that findIconByName cannot resolve falls back to
                        // ds_ic_36_wallet_fill.
                        findIconByName(iconResName)?.let { drawableRes ->
                            setImageResource(drawableRes)
                        } ?: setImageResource(R.drawable.ds_ic_36_wallet_fill)
                        // The tint is a theme color resolved from the attribute that iconStyle
                        // maps to. An unknown style uses ds_iconSecondaryConstant.
                        setColorFilter(
                            ThemeAttrs.resolveColor(
                                iconAttrsMap.value.getOrDefault(iconStyle, R.attr.ds_iconSecondaryConstant),
                                this@LogoSimpleCell.context
                            )
                        )
                    }

                    else -> {
                        // The request targets this ImageView, so Coil sets the loaded,
                        // circle-cropped image on it asynchronously after bind2 returns.
                        val imageLoader = ImageLoaderHolder.getImageLoader(context)
                        val builder = ImageLoadRequest.Builder(context)
                        builder.data(imageUrl)
                        builder.target(this)
                        builder.transformations(CircleCropTransform())

                        val avatarDrawable = LetterAvatarDrawable(this@LogoSimpleCell.context, titleText)
                        LetterAvatarDrawable(this@LogoSimpleCell.context, titleText)
                        // The same letter avatar drawable is used while loading and when the load
                        // fails, so the row always shows the title's letter instead of an empty
                        // image.
                        builder.placeholder(avatarDrawable)
                        builder.error(avatarDrawable)
                        imageLoader.enqueue(builder.build())
                    }
                }
            }

            divider.visibility = if (isDividerVisible) View.VISIBLE else View.GONE
            chevron.visibility = if (isChevronVisible) View.VISIBLE else View.GONE
            // A null or empty link clears the root's click listener, so a reused row does not keep
            // an earlier cell's link.
            if (link.isNullOrEmpty()) {
                root.setOnClickListener(null)
            } else {
                root.setOnClickListener {
                    selectDispatcher {
                        components {
                            +dispatch {
                                link
                            }
                        }
                    }
                }
            }
        }
    }
}
