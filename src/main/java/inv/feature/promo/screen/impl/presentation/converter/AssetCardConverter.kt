/*
 * Turns an AssetCard domain model into the DesignCardViewData that a design card renders, one card
 * per convert call. The card's detail variant (Plain, Amount or null) decides what each bottom
 * field shows, its color attribute and the spoken form built by TalkbackHelper. A feature toggle
 * gates the badge. The optional action callback becomes the card's click handler, which also
 * passes the card subtitle to onIdClick.
 */
package inv.feature.promo.screen.impl.presentation.converter

import android.content.Context
import base.Converter
import app.component.ClickAction
import inv.accessibility.talkback.TalkbackHelper
import inv.design.components.card.DesignCardViewData
import inv.design.components.icons.BadgeType
import inv.feature.promo.screen.impl.domain.model.AssetCard
import java.util.Currency
import ru.melrano.investor.R
import app.promo.toggle.FeatureToggle2 as FeatureToggle

/**
 * Whether onActionClick is null decides whether the card gets a click handler at all; onIdClick is
 * only reached through that handler.
 */
class AssetCardConverter(
    context: Context,
    private val onActionClick: ((action: ClickAction) -> Unit)?,
    private val badgeFeatureToggle: FeatureToggle,
    private val onIdClick: (id: String) -> Unit,
) : Converter<AssetCard, DesignCardViewData>() {

    /**
     * Built from the context's resources at construction; the context itself is not stored as a
     * field.
     */
    private val talkbackHelper = TalkbackHelper(context.resources)

    private val plusSignRegex = Regex("[\\u02D6\\u207A\\u208A\\u2795\\u1429\\u002B]")
    private val minusSignRegex = Regex("[\\u2212\\u002D\\u02D7\\u207B\\u208B]")

    /**
     * card.detail is read in four separate when expressions with no else, so a new Detail subtype
     * fails to compile until hasDetail and all four bottom blocks get a branch.
     */
    override fun convert(card: AssetCard): DesignCardViewData {
        // hasDetail is true only when both key strings of the variant are non-null and non-empty:
        // title and percent for Plain, amount and change for Amount. For example, Plain title
        // "Yield" with percent "" gives false. The bottom fields are still built either way.
        val hasDetail = when (val detail = card.detail) {
            is AssetCard.Detail.Plain -> {
                !detail.title.isNullOrEmpty() && !detail.percent.isNullOrEmpty()
            }
            is AssetCard.Detail.Amount ->  {
                !detail.amount.isNullOrEmpty() && !detail.change.isNullOrEmpty()
            }

            null -> false
        }

        // Title and subtitle pass the same string as text and as the second argument, while
        // infoTitle passes its raw nullable value second. infoSubtitle is kept only when infoTitle
        // is non-blank, so infoTitle "  " with infoSubtitle "x" yields "". The badge, hasDetail
        // and the click handler are passed by position, not by name.
        return DesignCardViewData(
            logoUrl = card.logoUrl.orEmpty(),
            if (badgeFeatureToggle.isEnabled) {
                when (card.level) {
                    AssetCard.Level.DIFFICULT -> BadgeType.DIFFICULT
                    AssetCard.Level.PRO -> BadgeType.PRO
                    else -> BadgeType.DEFAULT
                }
            } else {
                BadgeType.DEFAULT
            },
            topTitle = DesignCardViewData.TextFieldData(
                card.title, card.title, R.attr.ds_textPrimary, R.style.TextAppearance_DS_Body1
            ),
            topSubtitle = DesignCardViewData.TextFieldData(
                card.subtitle, card.subtitle, R.attr.ds_textSecondary, R.style.TextAppearance_DS_Footnote1
            ),
            topInfoTitle = DesignCardViewData.TextFieldData(
                card.infoTitle.orEmpty(), card.infoTitle, R.attr.ds_textPrimary, R.style.TextAppearance_DS_Body1
            ),
            topInfoSubtitle = card.infoSubtitle.takeIf { !card.infoTitle.isNullOrBlank() }.orEmpty().let { infoSubtitle ->
                DesignCardViewData.TextFieldData(
                    infoSubtitle, infoSubtitle, R.attr.ds_textSecondary, R.style.TextAppearance_DS_Footnote1
                )
            },
            hasDetail,
            bottomTitle = when (val detail = card.detail) {
                is AssetCard.Detail.Plain -> DesignCardViewData.TextFieldData(
                    detail.title.orEmpty(),
                    detail.title.orEmpty(),
                    R.attr.ds_textPrimary,
                    R.style.TextAppearance_DS_Body1
                )

                is AssetCard.Detail.Amount -> DesignCardViewData.TextFieldData(
                    detail.value.orEmpty(),
                    detail.value.orEmpty(),
                    R.attr.ds_textSecondary,
                    R.style.TextAppearance_DS_Footnote1
                )

                // With no detail, every bottom field becomes TextFieldData built from "" alone.
                // The bottom titles above differ per variant: Plain uses primary Body1 and Amount
                // uses secondary Footnote1.
                null -> DesignCardViewData.TextFieldData("")
            },
            bottomSubtitle = when (val detail = card.detail) {
                is AssetCard.Detail.Plain -> {
                    // Only the second argument of the Plain subtitle goes through
                    // vocalizeShortDate; the shown text stays the raw subtitle, and the Amount
                    // note below passes its raw text twice.
                    val vocalized = detail.subtitle.orEmpty().let { talkbackHelper.vocalizeShortDate(it) }
                    DesignCardViewData.TextFieldData(
                        detail.subtitle.orEmpty(),
                        vocalized,
                        R.attr.ds_textSecondary,
                        R.style.TextAppearance_DS_Footnote1
                    )
                }

                is AssetCard.Detail.Amount -> DesignCardViewData.TextFieldData(
                    detail.note.orEmpty(),
                    detail.note.orEmpty(),
                    R.attr.ds_textSecondary,
                    R.style.TextAppearance_DS_Footnote1
                )

                null -> DesignCardViewData.TextFieldData("")
            },
            bottomInfoTitle = when (val detail = card.detail) {
                is AssetCard.Detail.Plain -> {
                    // The Plain percent is colored with the brand attribute and its second
                    // argument comes from vocalizePercent.
                    val vocalized = detail.percent.orEmpty().let { talkbackHelper.vocalizePercent(it) }
                    DesignCardViewData.TextFieldData(
                        detail.percent.orEmpty(),
                        vocalized,
                        R.attr.ds_textColorBrand,
                        R.style.TextAppearance_DS_Body1
                    )
                }

                is AssetCard.Detail.Amount -> {
                    // The amount's second argument is produced by vocalizeCurrency with the fixed
                    // RUB currency from java.util.Currency.
                    val vocalized = detail.amount.orEmpty().let { talkbackHelper.vocalizeCurrency(it, Currency.getInstance("RUB")) }
                    DesignCardViewData.TextFieldData(
                        detail.amount.orEmpty(),
                        vocalized,
                        R.attr.ds_textPrimary,
                        R.style.TextAppearance_DS_Body1
                    )
                }

                null -> DesignCardViewData.TextFieldData("")
            },
            bottomInfoSubtitle = when (val detail = card.detail) {
                is AssetCard.Detail.Plain -> {
                    // The Plain description is passed unchanged as both text and second argument.
                    val textField = detail.description.orEmpty()
                    DesignCardViewData.TextFieldData(
                        textField,
                        textField,
                        R.attr.ds_textSecondary,
                        R.style.TextAppearance_DS_Footnote1
                    )
                }

                is AssetCard.Detail.Amount -> {
                    // The plus check runs first, so text with both signs is colored as success.
                    // For example, "+1.5%" gives ds_textSuccess1, "−0.3%" gives ds_textCritical,
                    // and "0%" or a null change gives ds_textSecondary.
                    val color = detail.change.let {
                        when {
                            plusSignRegex.containsMatchIn(it.orEmpty()) -> R.attr.ds_textSuccess1
                            minusSignRegex.containsMatchIn(it.orEmpty()) -> R.attr.ds_textCritical
                            else -> R.attr.ds_textSecondary
                        }
                    }

                    // The change uses the same vocalizePercent helper as the Plain percent.
                    val vocalized = talkbackHelper.vocalizePercent(detail.change.orEmpty())
                    DesignCardViewData.TextFieldData(
                        detail.change.orEmpty(),
                        vocalized,
                        color,
                        R.style.TextAppearance_DS_Body1
                    )
                }

                null -> DesignCardViewData.TextFieldData("")
            },
            onActionClick?.let { click ->
                ({
                    // The action callback runs before onIdClick, and onIdClick receives
                    // card.subtitle; when onActionClick is null the card gets null here and
                    // neither runs.
                    click.invoke(card.action)
                    onIdClick.invoke(card.subtitle)
                })
            }
        )
    }
}
