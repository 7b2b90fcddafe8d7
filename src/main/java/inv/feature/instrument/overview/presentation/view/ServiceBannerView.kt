/*
 * Renders a rounded service banner in one of two modes, an info message or a timer, chosen by a
 * TitleContent value. The view binds its eight children at construction and throws if any is
 * missing. bind switches which container is visible and fills texts and icons. It also sets or
 * clears the click listener and, for info, the accessibility delegate, then applies a colour
 * scheme and background picked by the content's inverse flag. Both colour helpers restyle every
 * text view and the chevron icon, so either mode can use them.
 */
package inv.feature.instrument.overview.presentation.view

import app.accessibility3.ContentDescriptionDelegate
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.candle.TitleContent
import inv.feature.instrument.overview.databinding.ServiceBannerBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs.resolveColor
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import androidx.core.view.ViewCompat

class ServiceBannerView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Resolved in the constructor, so a layout that lacks any listed id fails at creation.
     */
    val binding = bindViews()

    private fun bindViews(): ServiceBannerBinding {
        LayoutInflater.from(context).inflate(R.layout.instrument_overview_fmt_service_banner, this)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.infoClickableIcon
        // Each lookup runs only after the previous child was found, and the first missing id is
        // the one reported by the throw below.
        val infoClickableIcon = ViewBindings.findChildViewById(this, R.id.infoClickableIcon) as ImageView?
        if (infoClickableIcon != null) {
            missingId = R.id.infoDescription
            val infoDescription = ViewBindings.findChildViewById(this, R.id.infoDescription) as TextView?
            if (infoDescription != null) {
                missingId = R.id.infoIcon
                val infoIcon = ViewBindings.findChildViewById(this, R.id.infoIcon) as ImageView?
                if (infoIcon != null) {
                    missingId = R.id.infoTitle
                    val infoTitle = ViewBindings.findChildViewById(this, R.id.infoTitle) as TextView?
                    if (infoTitle != null) {
                        missingId = R.id.infoView
                        val infoView = ViewBindings.findChildViewById(this, R.id.infoView) as ConstraintLayout?
                        if (infoView != null) {
                            missingId = R.id.timerText
                            val timerText = ViewBindings.findChildViewById(this, R.id.timerText) as TextView?
                            if (timerText != null) {
                                missingId = R.id.timerTitle
                                val timerTitle = ViewBindings.findChildViewById(this, R.id.timerTitle) as TextView?
                                if (timerTitle != null) {
                                    missingId = R.id.timerView
                                    val timerView =
                                        ViewBindings.findChildViewById(this, R.id.timerView) as ConstraintLayout?
                                    if (timerView != null) {
                                        return ServiceBannerBinding(
                                            this,
                                            infoClickableIcon,
                                            infoDescription,
                                            infoIcon,
                                            infoTitle,
                                            infoView,
                                            timerText,
                                            timerTitle,
                                            timerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Scheme for inverse content: the titles and the timer text use ds_textPrimary, the
     * description either matches them or takes the fixed secondary colour resource, and the
     * chevron is tinted with ds_iconTertiary.
     */
    private fun setInverseColors(isPrimaryDescriptionColors: Boolean) {
        val infoColor = resolveColor(R.attr.ds_textPrimary, context)
        val descriptionColor = if (isPrimaryDescriptionColors) {
            infoColor
        } else {
            ContextCompat.getColor(context, R.color.ds_text_color_secondary)
        }

        // Appearance is applied before the colour because setTextAppearance can replace the text
        // colour with the style's own, and the reverse order would lose the resolved colour.
        binding.timerText.setTextAppearance(R.style.TextAppearance_DS_Title1_Inverse)
        binding.timerText.setTextColor(infoColor)

        binding.timerTitle.setTextAppearance(R.style.TextAppearance_DS_Body3_Inverse)
        binding.timerTitle.setTextColor(infoColor)

        binding.infoTitle.setTextAppearance(R.style.TextAppearance_DS_Body3_Inverse)
        binding.infoTitle.setTextColor(infoColor)

        binding.infoDescription.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Inverse)
        binding.infoDescription.setTextColor(descriptionColor)

        val iconColor = ColorStateList.valueOf(resolveColor(R.attr.ds_iconTertiary, context))
        ImageViewCompat.setImageTintList(binding.infoClickableIcon, iconColor)
    }

    /**
     * Default scheme, mirroring setInverseColors: the titles use ds_textInverse, a description
     * with a title beside it uses a themed banner attribute, and the chevron takes
     * ds_iconInverseSecondary.
     */
    private fun setNormalColors(isPrimaryDescriptionColors: Boolean) {
        val infoColor = resolveColor(R.attr.ds_textInverse, context)
        val descriptionColor = if (isPrimaryDescriptionColors) {
            infoColor
        } else {
            resolveColor(R.attr.instrumentOverviewServiceBannerNormalDescription, context)
        }

        binding.timerText.setTextAppearance(R.style.TextAppearance_DS_Title1)
        binding.timerText.setTextColor(infoColor)

        binding.timerTitle.setTextAppearance(R.style.TextAppearance_DS_Body3)
        binding.timerTitle.setTextColor(infoColor)

        binding.infoTitle.setTextAppearance(R.style.TextAppearance_DS_Body3)
        binding.infoTitle.setTextColor(infoColor)

        binding.infoDescription.setTextAppearance(R.style.TextAppearance_DS_Footnote1)
        binding.infoDescription.setTextColor(descriptionColor)

        val iconColor = ColorStateList.valueOf(resolveColor(R.attr.ds_iconInverseSecondary, context))

        ImageViewCompat.setImageTintList(binding.infoClickableIcon, iconColor)
    }

    fun bind(contentType: TitleContent, click: View.OnClickListener) {
        // For Empty both containers are hidden and the when below does nothing, so the click
        // listener, colours and background stay as the previous bind left them.
        binding.infoView.isVisible = contentType is TitleContent.Info
        binding.timerView.isVisible = contentType is TitleContent.Timer

        when (contentType) {
            TitleContent.Empty -> Unit
            is TitleContent.Info -> {
                // setImageDrawable returns Unit, so let yields a non-null value and the run branch
                // is reached only when the drawable is null.
                contentType.infoIconDrawable?.let {
                    binding.infoIcon.isVisible = true
                    binding.infoIcon.setImageDrawable(it)
                } ?: run {
                    binding.infoIcon.isVisible = false
                }

                val titleText = contentType.titleText
                binding.infoTitle.text = titleText
                // Blank title or description text hides that line rather than leaving an empty
                // gap.
                binding.infoTitle.isVisible = titleText.isNotBlank()

                val description = contentType.descriptionText
                binding.infoDescription.text = description
                binding.infoDescription.isVisible = description.isNotBlank()

                val clickable = contentType.isClickable

                binding.infoClickableIcon.isVisible = clickable
                if (clickable) {
                    // Clickable banners get a delegate built with the Button class name.
                    // Non-clickable ones clear it, so a role set by an earlier bind does not
                    // linger.
                    ViewCompat.setAccessibilityDelegate(binding.root, ContentDescriptionDelegate(Button::class.java.name))
                } else {
                    ViewCompat.setAccessibilityDelegate(binding.root, null)
                }

                // The listener goes on the banner itself, not on infoView, and passing null
                // removes one left by an earlier clickable bind.
                setOnClickListener(
                    if (clickable) {
                        click
                    } else {
                        null
                    }
                )

                // Without a title the description stands alone and takes the title colour, and
                // with a title it takes the secondary colour. For example, a blank title with
                // isInverseColors true gives the description ds_textPrimary.
                val isPrimaryDescriptionColors = titleText.isBlank()
                if (contentType.isInverseColors) {
                    setInverseColors(isPrimaryDescriptionColors)
                } else {
                    setNormalColors(isPrimaryDescriptionColors)
                }

                // The background follows the same inverse flag as the text colours.
                if (contentType.isInverseColors) {
                    setBackgroundResource(R.drawable.instrument_overview_service_banner_rounded_background_inverse)
                } else {
                    setBackgroundResource(R.drawable.instrument_overview_service_banner_rounded_background)
                }
            }

            is TitleContent.Timer -> {
                val timerText = contentType.timerText
                binding.timerText.text = timerText

                val timerTitleText = contentType.titleText
                binding.timerTitle.text = timerTitleText

                // A timer banner is never clickable, so any listener from an info bind is removed
                // here. The accessibility delegate is left untouched in this branch.
                setOnClickListener(null)

                // The timer title decides the description colour here, even though the info
                // description sits in the hidden container in this mode.
                val isPrimaryDescriptionColors = timerTitleText.isBlank()
                if (contentType.isInverseColors) {
                    setInverseColors(isPrimaryDescriptionColors)
                } else {
                    setNormalColors(isPrimaryDescriptionColors)
                }

                if (contentType.isInverseColors) {
                    setBackgroundResource(R.drawable.instrument_overview_service_banner_rounded_background_inverse)
                } else {
                    setBackgroundResource(R.drawable.instrument_overview_service_banner_rounded_background)
                }
            }
        }
    }
}
