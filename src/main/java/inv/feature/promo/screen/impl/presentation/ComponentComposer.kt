/*
 * Turns a tree of Marker nodes into Compose UI by dispatching each node to a matching Promo
 * composable and recursing through containers. Clicks leave through onEvent and through
 * PromoEventSink callbacks, while the StateFlowHolder is shared by the collapsing toolbar and the
 * header. A vertical column can lift a leading title, subtitle and chip out of its children into
 * one sub-header before composing the rest in order.
 */
package inv.feature.promo.screen.impl.presentation

import androidx.compose.runtime.Composable
import app.state2.StateFlowHolder
import app.promo.toggle.FeatureToggle2
import promo.analytics.PromoEventSink
import app.component.Box
import app.component.Chip2
import app.component.ClickAction
import app.component.CollapsingToolbar
import app.component.DisclaimerText
import app.component.ExpandableTextButton
import app.component.Image2
import app.component.ImageButton2
import app.component.Marker
import app.component.PrimaryButton
import app.component.PromoHeaderComponent
import app.component.PromoSubtitleText
import app.component.PromoTitleText
import app.component.SectionTitleText
import app.component.Text2
import app.component.VerticalColumn
import inv.feature.promo.screen.impl.domain.model.AssetCard
import inv.feature.promo.screen.impl.domain.model.PromoList
import inv.feature.promo.screen.impl.presentation.component.PromoAssetCard
import inv.feature.promo.screen.impl.presentation.component.PromoBox
import inv.feature.promo.screen.impl.presentation.component.PromoChip
import inv.feature.promo.screen.impl.presentation.component.PromoCollapsingToolbarLayout
import inv.feature.promo.screen.impl.presentation.component.PromoDisclaimerText
import inv.feature.promo.screen.impl.presentation.component.PromoExpandableTextButton
import inv.feature.promo.screen.impl.presentation.component.PromoHeader
import inv.feature.promo.screen.impl.presentation.component.PromoImage
import inv.feature.promo.screen.impl.presentation.component.PromoImageButton
import inv.feature.promo.screen.impl.presentation.component.PromoListContent
import inv.feature.promo.screen.impl.presentation.component.PromoPrimaryButton
import inv.feature.promo.screen.impl.presentation.component.PromoSectionTitleText
import inv.feature.promo.screen.impl.presentation.component.PromoSubHeader
import inv.feature.promo.screen.impl.presentation.component.PromoSubtitle
import inv.feature.promo.screen.impl.presentation.component.PromoText
import inv.feature.promo.screen.impl.presentation.component.PromoTitle
import inv.feature.promo.screen.impl.presentation.component.PromoVerticalColumn

/**
 * One instance serves the whole tree, since compose calls itself for nested nodes and hands these
 * same objects down.
 */
internal class ComponentComposer(
    private val onEvent: (ClickAction) -> Unit,
    private val styleProvider: StateFlowHolder,
    private val imageRenderer: FeatureToggle2,
    private val promoListener: PromoEventSink,
) {

    /**
     * Composes each child in list order; the list that map returns only holds Unit results and
     * carries no UI.
     */
    @Composable
    fun composeChildren(children: List<Marker>) = children.map { compose(it) }

    /**
     * Picks the composable by the node's runtime type; container nodes compose their children by
     * calling back into this class.
     */
    @Composable
    fun compose(component: Marker) {

        // Text, chip and image nodes pass only their text or url; a CollapsingToolbar composes its
        // footer only when bottom is non-null, and a VerticalColumn, unlike a Box, goes through
        // composeVerticalColumnChildren.
        when (component) {
            is PromoList -> PromoListContent(
                promoList = component
            )
            is AssetCard -> PromoAssetCard(
                card = component,
                onActionClick = onEvent,
                badgeFeatureToggle = imageRenderer,
                onIdClick = promoListener::onPromoInstrumentClick
            )
            is Chip2 -> PromoChip(
                label = component.text
            )
            is Image2 -> PromoImage(
                url = component.url
            )
            is ExpandableTextButton -> PromoExpandableTextButton(
                textButton = component,
                onClick = promoListener::onPromoConditionClick
            )
            is ImageButton2 -> PromoImageButton(
                imageButtonCell = component,
                onClick = onEvent,
                onLongClick = promoListener::onPromoDocumentClick
            )
            is PrimaryButton -> PromoPrimaryButton(
                button = component,
                onAction = onEvent,
                onClick = promoListener::onPromoButtonClick
            )
            is CollapsingToolbar -> PromoCollapsingToolbarLayout(
                headerContent = {
                    compose(component.header)
                },
                bodyContent = {
                    compose(component.body)
                },
                footerContent = {
                    component.bottom?.let { compose(it) }
                },
                onAction = onEvent,
                state = styleProvider
            )
            is VerticalColumn -> PromoVerticalColumn(
                content = {
                    val children = component.children
                    composeVerticalColumnChildren(children)
                }
            )
            is Box -> PromoBox(
                content = { composeChildren(component.children) }
            )
            is PromoHeaderComponent -> PromoHeader(
                bodyCell = component,
                state = styleProvider
            )
            is PromoTitleText -> PromoTitle(
                text = component.text
            )
            is PromoSubtitleText -> PromoSubtitle(
                text = component.text
            )
            is SectionTitleText -> PromoSectionTitleText(
                text = component.text
            )
            is Text2 -> PromoText(
                text = component.text
            )
            is DisclaimerText -> PromoDisclaimerText(
                text = component.text
            )
        }
    }

    @Composable
    private fun composeVerticalColumnChildren(children: List<Marker>) {
        val childList = children.toMutableList()
        var title: PromoTitleText? = null
        var subtitle: PromoSubtitleText? = null
        var chip: Chip2? = null
        // Index of the last child taken as a header part; -1 means none yet, so the child at index
        // 0 passes the contiguity check.
        var lastMatchedIndex = -1

        // Header parts are taken only from the leading run of title, subtitle and chip items,
        // each kind at most once; the first other item ends the run.
        val iterator = childList.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val child = iterator.next()
            // Example: for [title, text, subtitle], title is taken at 0, text at 1 does not match,
            // and index 2 breaks because lastMatchedIndex is still 0, so subtitle stays a normal
            // child.
            if (index != lastMatchedIndex + 1) {
                break
            }
            val matched = when {
                // A second title, subtitle or chip does not match here, so the run ends on the
                // following step.
                child is PromoTitleText && title == null -> {
                    title = child
                    true
                }
                child is PromoSubtitleText && subtitle == null -> {
                    subtitle = child
                    true
                }
                child is Chip2 && chip == null -> {
                    chip = child
                    true
                }
                else -> false
            }
            if (matched) {
                lastMatchedIndex = index
            }
        }

        // Null slots collapse into one null entry, so with no title the size exceeds 2 only when
        // both subtitle and chip were found: {null, subtitle, chip} has size 3, {null, subtitle}
        // has 2.
        val headerComponents = setOf(title, subtitle, chip)
        // A lone subtitle, a lone chip, or none of the three leaves every child in place and draws
        // no sub-header.
        if (title != null || headerComponents.size > 2) {
            childList.removeAll(headerComponents)
            PromoSubHeader(
                title = title?.text,
                subtitle = subtitle?.text,
                chip = chip?.text
            )
        }

        // Whatever remains, including items after the leading run, is composed in original order
        // below the sub-header.
        composeChildren(childList)
    }
}
