/*
 * Renders a rounded info hint banner with a title, a subtitle and an optional action button as a
 * list item. Every bind2 call sets all texts, styles and the button state again, so a reused view
 * shows this cell's data.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import android.view.View
import app.cells.BindableItem
import app.ui.binding7.HintBannerSecondBinding
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

/**
 * Баннер со встроенной кнопкой
 *
 * @property title текст в плашке
 * @property description описание в плашке
 * @property buttonText текст кнопки
 * @property action действие на кнопку, если null - кнопка не отображается
 */
class BannerCell(
    private val title: String,
    private val description: String,
    private val buttonText: String?,
    @JvmField val action: (() -> Unit)?,
) : BindableItem<HintBannerSecondBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.legacy_ibo_participation_banner_cell

    /**
     * The layout root must be a DesignHintBannerField; any other view type fails here with a
     * ClassCastException.
     */
    override fun createBinding(view: View): HintBannerSecondBinding =
        HintBannerSecondBinding(view as DesignHintBannerField)

    override fun bind2(viewBinding: HintBannerSecondBinding, position: Int) {
        viewBinding.rootView.apply {
            setCornersStyle(1, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
            setTitleText(title)
            setSubtitleText(description)
            setIconVisibility(View.VISIBLE)
            setIconImage(R.drawable.ds_ic_36_info)
            setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM)

            // The button is shown only when there is both a non-blank text and an action; a blank
            // or null text hides it even if an action is present. A null action hides it even when
            // the text is set.
            buttonText.let { text ->
                if (text.isNullOrBlank() || action == null) {
                    setActionButtonVisibility(View.GONE)
                } else {
                    setActionButtonVisibility(View.VISIBLE)
                    setActionButtonText(text)
                    // The click calls the action captured by this cell instance.
                    setButtonActionOnClickListener { action.invoke() }
                }
            }
        }
    }
}
