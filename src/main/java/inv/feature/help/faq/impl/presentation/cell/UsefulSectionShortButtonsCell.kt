/*
 * Binds the useful-section cell, which holds a tutorial banner and two short link buttons taken
 * from HelpFaqUsefulSectionData. createBinding builds the binding by hand, looking up each
 * required child by id and throwing if one is missing. bind2 then wires the banner's tap and
 * description, binds each button through bindButton with its own callback, and finally hides the
 * button container when both buttons end up hidden. The container check must run after both
 * bindButton calls, because it reads the root visibility those calls set.
 */
package inv.feature.help.faq.impl.presentation.cell

import app.accessibility3.ContentDescriptionDelegate
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import coil.load
import com.google.android.material.card.MaterialCardView
import databinding.HelpFaqTutorialBannerBinding
import databinding.UsefulSectionButtonBinding
import databinding.UsefulSectionShortButtonsBinding
import help.faq2.HelpFaqLinkButton
import help.faq2.HelpFaqUsefulSectionData
import ru.melrano.investor.R
import app.format3.PathResolver

internal class UsefulSectionShortButtonsCell(
    private val content: HelpFaqUsefulSectionData,
    private val urlMapper: PathResolver,
    private val tutorialClick: () -> Unit,
    private val firstButtonClick: () -> Unit,
    private val secondButtonClick: () -> Unit,
) : BindableItem<UsefulSectionShortButtonsBinding>(0) {

    private val layoutRes = R.layout.help_faq_useful_section_cell
    private val selectable = true

    // Looks up the included button layouts and the tutorial banner views by id
    override fun createBinding(view: View): UsefulSectionShortButtonsBinding {
        // id always holds the last id looked up, so the final throw names the view that was not
        // found; for example, if top_button is absent, id was set to R.id.top_button just before
        // the lookup, and that name appears in the message.
        var id = R.id.bottom_button
        val bottomButtonView = ViewBindings.findChildViewById<View>(view, R.id.bottom_button)
        if (bottomButtonView != null) {
            val bottomButton = UsefulSectionButtonBinding.bind(bottomButtonView)
            // The cast is unchecked, so a layout whose root is not a ConstraintLayout fails here
            // with a ClassCastException instead of the missing-view message.
            val root = view as ConstraintLayout
            id = R.id.short_buttons
            val shortButtons = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.short_buttons)
            if (shortButtons != null) {
                id = R.id.top_button
                val topButtonView = ViewBindings.findChildViewById<View>(view, R.id.top_button)
                if (topButtonView != null) {
                    val topButton = UsefulSectionButtonBinding.bind(topButtonView)
                    id = R.id.tutorial_banner
                    val tutorialBannerView = ViewBindings.findChildViewById<View>(view, R.id.tutorial_banner)
                    if (tutorialBannerView != null) {
                        val card = tutorialBannerView as MaterialCardView
                        // Banner children are looked up inside the banner view, not the cell root,
                        // and bannerId tracks them separately so the inner throw can report which
                        // banner child is missing.
                        var bannerId = R.id.group_layout
                        val groupLayout =
                            ViewBindings.findChildViewById<LinearLayout>(tutorialBannerView, R.id.group_layout)
                        if (groupLayout != null) {
                            bannerId = R.id.icon
                            val icon = ViewBindings.findChildViewById<ImageView>(tutorialBannerView, R.id.icon)
                            if (icon != null) {
                                bannerId = R.id.subtitle
                                val subtitle =
                                    ViewBindings.findChildViewById<TextView>(tutorialBannerView, R.id.subtitle)
                                if (subtitle != null) {
                                    bannerId = R.id.title
                                    val title =
                                        ViewBindings.findChildViewById<TextView>(tutorialBannerView, R.id.title)
                                    if (title != null) {
                                        val tutorialBanner =
                                            HelpFaqTutorialBannerBinding(card, card, groupLayout, icon, subtitle, title)
                                        return UsefulSectionShortButtonsBinding(
                                            root, bottomButton, shortButtons, topButton, tutorialBanner
                                        )
                                    }
                                }
                            }
                        }
                        // Reached only when the banner itself was found but one of its children
                        // was not.
                        val resourceName = tutorialBannerView.resources.getResourceName(bannerId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
            }
        }
        // Reached when any of the four top-level lookups returns null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutRes(): Int = layoutRes

    override fun isClickable(): Boolean = selectable

    override fun bind2(viewBinding: UsefulSectionShortButtonsBinding, position: Int) = with(viewBinding) {
        val shortTopButton = content.shortTopButton
        val shortBottomButton = content.shortBottomButton

        // The tap target and description go on the group layout inside the banner, not on the
        // card.
        val onboardingRoot = tutorialBanner.groupLayout
        onboardingRoot.setOnClickListener { tutorialClick() }
        // The description joins the title and subtitle strings from resources with a single space,
        // independent of what the banner's text views currently show.
        onboardingRoot.contentDescription =
            onboardingRoot.resources.getString(R.string.help_faq_useful_section_tutorial_banner_title) +
                    " " + onboardingRoot.resources.getString(R.string.help_faq_useful_section_tutorial_banner_subtitle)
        ViewCompat.setAccessibilityDelegate(onboardingRoot, ContentDescriptionDelegate(Button::class.java.name))

        // The top button is tied to firstButtonClick and the bottom one to secondButtonClick.
        bindButton(topButton, shortTopButton, firstButtonClick)
        bindButton(bottomButton, shortBottomButton, secondButtonClick)

        // The container is hidden only when neither button is shown, and shown again otherwise.
        shortButtons.isVisible = topButton.root.isVisible || bottomButton.root.isVisible
    }

    private fun bindButton(binding: UsefulSectionButtonBinding, button: HelpFaqLinkButton, onClick: () -> Unit) {
        val isLinkExist = button.link.isNotBlank()
        val isIconExist = button.logo.isNotBlank()
        val isTitleExist = button.name.isNotBlank()
        // A button is shown only when its link is non-blank and it has a logo or a name; for
        // example, a link with a blank logo and the name "Docs" shows the title alone, while a
        // blank link hides the button whatever else is set.
        binding.root.isVisible = isLinkExist && (isIconExist || isTitleExist)
        binding.icon.isVisible = isIconExist

        binding.icon.load(urlMapper.resolve(button.logo))
        binding.title.isVisible = isTitleExist
        binding.title.text = button.name

        // Unlike the long-button cell, the listener goes on the inner button view rather than on
        // the root.
        binding.button.setOnClickListener { onClick() }
        binding.button.contentDescription =
            if (isTitleExist) button.name
            else resources.getString(R.string.help_faq_useful_section_button_content_description)
        ViewCompat.setAccessibilityDelegate(binding.button, ContentDescriptionDelegate(Button::class.java.name))
    }
}
