/*
 * Shows a hint banner with a title, a style and a corner style resolved from lazily built design
 * maps, and an optional action button. When an action has a non-empty link, tapping the button
 * passes that link into the selectDispatcher/dispatch block. Without an action, the button is
 * hidden.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding6.DesignHintBannerBinding
import inv.design.components.readonly.DESIGN_HINT_BANNER_CORNERS_STYLE_MAP
import inv.design.components.readonly.DESIGN_HINT_BANNER_STYLE_MAP
import app.profile.tariff.ProfileAccountButton
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

internal class HintBannerCell(
    private val titleText: String,
    @JvmField
    val action: ProfileAccountButton?,
    private val cornerKey: String,
    private val styleKey: String,
) : BindableItem<DesignHintBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_accounts_hint_banner_cell

    override fun createBinding(view: View): DesignHintBannerBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return DesignHintBannerBinding(view as DesignHintBannerField)
    }

    override fun bind2(viewBinding: DesignHintBannerBinding, position: Int) {
        viewBinding.banner.apply {
            setTitleText(this@HintBannerCell.titleText)
            // An unknown key passed to the style map falls back to 2, and an unknown key passed to
            // the corner map falls back to ROUNDED_CORNERS.
            setStyle(
                DESIGN_HINT_BANNER_STYLE_MAP.value.getOrDefault(cornerKey, 2),
                DESIGN_HINT_BANNER_CORNERS_STYLE_MAP.value.getOrDefault(styleKey, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
            )
            // With an action, the button becomes visible and shows its text. An empty link leaves
            // it visible but clears its click listener.
            action?.let {
                setActionButtonVisibility(View.VISIBLE)
                setActionButtonText(it.buttonText)
                if (it.link.isEmpty()) {
                    setButtonActionOnClickListener(null)
                } else {
                    setButtonActionOnClickListener {
                        selectDispatcher {
                            components {
                                +dispatch {
                                    action?.link
                                }
                            }
                        }
                    }
                }
            } ?: run {
                // Hiding the button here also hides one left visible by an earlier bind of this
                // reused view.
                setActionButtonVisibility(View.GONE)
            }
        }
    }
}
