/*
 * Binds one margin agreement to a DesignAccountCardView inside a recycler list. bind2 picks the
 * card style and the description branch from the position of item.status in its enum. It builds
 * the title from the agreement name or a resource prefix, and shows a formatted limit subtitle.
 * Link taps and plus-button taps are not handled here: they are forwarded with the agreement's id
 * and the URL from actions to the onActionClick and onSelect callbacks.
 */
package inv.feature.margintrade.detail.impl.presentation.cells

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import obbeBex.AgreementItem
import obbeBex.ObbeBexDetailParameterWithText
import androidx.viewbinding.ViewBinding as CellBinding
import cellactions.ObbeBexAgreementCellActions
import formatting.formatValue
import inv.design.components.card.DesignAccountCardView
import app.bindings.AccountCardBinding
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected
import recycler.RecyclerCell
import ru.melrano.investor.R
import ui.common.ClickableLinkSpan
import ui.common.ThemeAttrs
import androidx.core.view.ViewCompat

/**
 * onActionClick gets the segment URL, agreement id, currency and name, with a null currency or
 * name passed as an empty string; onSelect gets the segment URL and agreement id.
 */
internal class ObbeBexAgreementCell(
        internal val item: AgreementItem,
        internal val selectedStatus: MarginStatusSelected,
        private val actions: ObbeBexAgreementCellActions,
        private val onSelect: (String, String) -> Unit,
        private val onActionClick: (String, String, String, String) -> Unit
) : RecyclerCell<CellBinding>(0) {

    override fun createBinding(view: View): CellBinding =
            AccountCardBinding(view as DesignAccountCardView)

    override fun getLayoutRes() = R.layout.margin_trade_account_item

    override fun isSameItem(other: RecyclerCell<*>): Boolean {
        // Requires the exact same class and an equal item, so any change in the item's data makes
        // the cell count as a different item; hasSameLayout below compares only the id.
        return this === other || other::class.java == ObbeBexAgreementCell::class.java &&
                item == (other as ObbeBexAgreementCell).item
    }

    override fun hasSameLayout(other: RecyclerCell<*>): Boolean {
        return this === other || other::class.java == ObbeBexAgreementCell::class.java &&
                item.id == (other as ObbeBexAgreementCell).item.id
    }

    override fun bind2(binding: CellBinding, position: Int) {
        val view = (binding as AccountCardBinding).rootView
        // Branching on ordinal ties the style to the declaration order of MarginStatus, so
        // reordering that enum changes which cards get which style. A null status gives a null
        // ordinal and falls to Default.
        view.style = when (item.status?.ordinal) {
            0 -> DesignAccountCardView.AccountCardStyle.Critical
            2 -> DesignAccountCardView.AccountCardStyle.Warning
            else -> DesignAccountCardView.AccountCardStyle.Default
        }
        val titlePrefix = view.resources.getString(R.string.margin_trade_title_prefix)
        val agreementId = item.id
        val name = agreementId.name
        // For example, a null or empty name with id 123 gives the resource prefix followed by 123;
        // otherwise the name takes the place of the prefix.
        if (name.isNullOrEmpty()) {
            view.setLeftTitle("$titlePrefix ${agreementId.id}")
        } else {
            view.setLeftTitle("$name ${agreementId.id}")
        }

        // The subtitle is shown only for NORMAL status and only when the non-margin limit is present. Otherwise
        // it is hidden.
        if (item.status == MarginStatus.NORMAL) {
            // Null when the limit or its value is absent, which hides the subtitle below.
            val subtitle = item.limNonMargin?.value?.formatValue(item.currency.orEmpty())
            if (subtitle == null) {
                view.setSubtitleIsVisible(false)
            } else {
                view.setSubtitle(subtitle)
                view.setSubtitleIsVisible(true)
            }
        } else {
            view.setSubtitleIsVisible(false)
        }

        // A missing requirement becomes an all-null placeholder, so the branches below read null
        // fields instead of checking the requirement itself.
        val hint = item.requirement ?: ObbeBexDetailParameterWithText(null, null, null)
        when (item.status?.ordinal) {
            0 -> {
                view.setDescriptionIsVisible(true)
                view.setDescription(hint.hintText, null)
                view.setContentDescription(hint.hintText)
            }
            2 -> {
                val date = hint.value
                val hintTxt = hint.hintText
                // With both a hint and a value, the text is the hint, a space and the formatted
                // value; with only one of them it is that one alone; with neither it is null and
                // the description is hidden.
                val text = when {
                    (date != null && hintTxt != null) -> "$hintTxt ${date.formatValue(item.currency.orEmpty())}"
                    date != null -> date.formatValue(item.currency.orEmpty())
                    else -> hintTxt
                }
                if (text == null) {
                    view.setDescriptionIsVisible(false)
                } else {
                    view.setDescriptionIsVisible(true)
                    view.setDescription(text, null)
                    view.setContentDescription(text)
                }
            }
            // The remaining known statuses show the description with a clickable link
            1, 3, 4 -> {
                val title = view.findViewById<TextView>(R.id.description)
                // If the layout has no description view, this branch changes nothing, so the
                // description keeps whatever state the recycled view had.
                if (title != null) {
                    title.setMovementMethod(LinkMovementMethod.getInstance())
                    val descriptionText = view.resources.getString(R.string.margin_trade_description_text)
                    val descriptionLinkText = view.resources.getString(R.string.margin_trade_description_link)
                    val text = SpannableString(descriptionText + descriptionLinkText)
                    // The span covers only the appended link text: a 20-character text plus a
                    // 5-character link gives the range 20 to 25, and the color span below uses the
                    // same range.
                    text.setSpan(
                            ClickableLinkSpan {
                                onActionClick(
                                        actions.segmentUrl(),
                                        item.id.id,
                                        item.currency.orEmpty(),
                                        item.id.name.orEmpty()
                                )
                            },
                            descriptionText.length,
                            text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val colorLink = ForegroundColorSpan(ThemeAttrs.resolveColor(R.attr.ds_textColorBrand, view.context))
                    text.setSpan(colorLink, descriptionText.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    view.setDescriptionIsVisible(true)
                    view.setDescription(text, null)
                    view.setContentDescription(text)
                    // Lets accessibility services reach and activate the clickable span.
                    ViewCompat.enableAccessibleClickableSpanSupport(title)
                }
            }
            else -> view.setDescriptionIsVisible(false)
        }

        // Read once at bind time, whereas the link span calls segmentUrl on every tap.
        val segmentUrl = actions.segmentUrl()
        view.setPlusButtonIsVisible(false)
        view.setOnPlusButtonClickListener {
            onSelect(segmentUrl, item.id.id)
        }
    }
}
