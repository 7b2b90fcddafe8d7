/*
 * Shows a zero-content alert with an illustration, a title, a subtitle and one or two action
 * buttons. Button styles and illustrations are looked up by string keys from the lazily built
 * design maps, with fixed fallbacks for unknown keys. Each button's click passes that button's
 * link into the selectDispatcher/dispatch block. Because views are reused, binding a cell without
 * a second button removes any second button left on the view by an earlier bind.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.FrameLayout
import app.cells.BindableItem
import app.ui.binding6.AlertViewHolder
import inv.design.illustrations.illustrationsMap
import inv.design.view.button.designButtonsStyleMap
import app.profile.tariff.ProfileAccountButton
import ru.pellalor.nova.components.readonly.DesignButtonsField
import ru.pellalor.nova.components.readonly.DesignZeroContentField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class AlertCell(
    private val titleText: String,
    private val subtitleText: String,
    private val illustrationKey: String,
    @JvmField
    val firstButton: ProfileAccountButton,
    @JvmField
    val secondButton: ProfileAccountButton?,
) : BindableItem<AlertViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_accounts_alert_cell

    override fun createBinding(view: View): AlertViewHolder {
        // The binding needs both the buttons field and the zero-content field. missingId tracks
        // the first one not found so the exception names it.
        var missingId = R.id.action_button
        val buttons = ViewBindings.findChildViewById<DesignButtonsField>(view, R.id.action_button)
        if (buttons != null) {
            missingId = R.id.ds_zero_content_field
            val zeroContent = ViewBindings.findChildViewById<DesignZeroContentField>(view, R.id.ds_zero_content_field)
            if (zeroContent != null) {
                return AlertViewHolder(view as FrameLayout, buttons, zeroContent)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: AlertViewHolder, position: Int) {
        viewBinding
            .zeroContent
            .apply {
                setTitleText(this@AlertCell.titleText)
                setSubtitleText(this@AlertCell.subtitleText)
                // An unknown illustrationKey falls back to the ds_ill_256_not_found drawable.
                setIllustrationImage(illustrationsMap.value.getOrDefault(illustrationKey, R.drawable.ds_ill_256_not_found))
            }.let {
                viewBinding.buttons.apply {
                    // An unknown style key falls back to style 0 for the first button. The second
                    // button below falls back to 4.
                    setFirstButton(
                        designButtonsStyleMap.value.getOrDefault(firstButton.buttonStyle, 0),
                        firstButton.buttonText
                    )
                    setFirstButtonClickListener {
                        selectDispatcher {
                            components {
                                +dispatch {
                                    firstButton.link
                                }
                            }
                        }
                    }
                    // The second button is set up only when one is given; otherwise the run branch
                    // tears down whatever second button the reused view still holds.
                    secondButton?.let { button ->
                        setSecondButton(
                            designButtonsStyleMap.value.getOrDefault(button.buttonStyle, 4),
                            button.buttonText
                        )
                        setSecondButtonClickListener {
                            selectDispatcher {
                                components {
                                    +dispatch {
                                        button.link
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // The view and its listener are both cleared, so a later bind with a
                        // second button starts from an empty slot.
                        val shownSecondButton = secondButtonView
                        if (shownSecondButton != null) {
                            removeView(shownSecondButton)
                            secondButtonView = null
                            secondButtonListener = null
                        }
                    }
                }
            }
    }
}
