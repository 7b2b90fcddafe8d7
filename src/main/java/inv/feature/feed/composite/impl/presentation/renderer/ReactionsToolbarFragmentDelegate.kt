/*
 * Shows a publication's reactions toolbar in the host cell container as a small top spacer, a
 * horizontal row of reaction cells and a larger bottom spacer. On attach, it seeds the view
 * model's toolbar state from the given content, but only while that state is empty. In that same
 * case it subscribes to the repository's reaction click events to keep the state current. It then
 * redraws whenever the view model's toolbar flow emits a toolbar that differs from the one last
 * drawn. Reaction clicks from the cells are sent to the repository and then logged.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import adapters.setOnCellEventListener
import app.cells.BindableItem
import app.cells.CellContainer
import app.cells.HeaderedItemList
import app.ui.spacing.StartEndSpacingDecoration
import app.events.click.ClickEvent
import inv.coreui.cell.SpaceCell
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.composite.model.section.ReactionsToolbarContent
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import reactions.toolbarCells
import reactions.updatedReactions
import ru.melrano.investor.R
import scopes.scopeOf
import app.calsalin.CompositeSectionInfo
import app.feed.sections2.ReactionsToolbarViewModel

internal class ReactionsToolbarFragmentDelegate(
    host: CompositeHost,
    private val h: CellContainer,
    private var j: ReactionsToolbarContent,
) : CompositeFragmentDelegate(host) {

    private val i: ReactionsToolbarViewModel by viewModel()

    private val k: HeaderedItemList = HeaderedItemList()

    init {
        // Only the first event argument is checked, and any other type is ignored; because logging
        // runs after sendReaction in the same coroutine, a throwing send skips the log.
        k.setOnCellEventListener { args ->
            when (val data = args.getOrNull(0)) {
                is ClickEvent.ReactionClick -> {
                    val viewModel = i
                    scopeOf(viewModel).launch {
                        viewModel.repository.sendReaction(data)
                        viewModel.analytics.logReaction(data.isSelected, data.reactionId, viewModel.sectionInfo)
                    }
                }
            }
        }
    }

    override fun onAttachDelegate() {
        val viewModel = i
        val publicationId = j.reactionsToolbar.publicationId
        viewModel.publicationId = publicationId
        viewModel.sectionInfo = CompositeSectionInfo(SectionType.REACTIONS_TOOLBAR, publicationId)
        val toolbar = j.reactionsToolbar
        // The null check means seeding and subscribing happen once per view model, so a later
        // attach neither adds a second collector nor overwrites state already changed by events.
        if (viewModel.toolbarState.value == null) {
            viewModel.toolbarState.value = toolbar
            // Keeps the toolbar state in sync with reaction events of this publication
            scopeOf(viewModel).launch {
                // The filter reads the view model's publicationId on each event, so it follows the
                // value the latest attach set.
                viewModel.repository.events()
                    .filterIsInstance<ClickEvent.ReactionClick>()
                    .filter { it.publicationId == viewModel.publicationId }
                    .collect { event ->
                        val current = viewModel.toolbarState.value
                        viewModel.toolbarState.value = if (current != null) {
                            // Deselecting clears the selection: an event with isSelected false and
                            // reactionId 5 yields null here.
                            val selected = if (event.isSelected) event.reactionId else null
                            val reactions = viewModel.toolbarState.value
                                ?.updatedReactions(event.isSelected, event.reactionId)
                                ?: emptyList()
                            current.copy(current.publicationId, selected, reactions)
                        } else {
                            // If the state was cleared meanwhile, it stays null instead of being
                            // rebuilt from the event.
                            null
                        }
                    }
            }
        }
        h.add(k)
        updateCells(j)
        // Comparing with j, which updateCells refreshes, skips rebuilding when the emitted toolbar
        // equals the one already shown.
        requireCoroutineScope().launch {
            i.toolbar.collect { toolbar ->
                if (j.reactionsToolbar != toolbar) {
                    updateCells(j.copy(reactionsToolbar = toolbar))
                }
            }
        }
    }

    private fun updateCells(content: ReactionsToolbarContent) {
        // j is updated first so the comparison in onAttachDelegate always checks against the
        // latest drawn content.
        j = content
        val cells: List<BindableItem<*>> = listOf(
            SpaceCell(host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall), 1),
            HorizontalRecyclerCell(
                content.reactionsToolbar.toolbarCells(
                    context = host.fragment.requireContext(),
                    publicationId = content.reactionsToolbar.publicationId,
                ),
                StartEndSpacingDecoration(host.fragment.requireContext(), R.dimen.ds_margin_xxxsmall)
            ),
            SpaceCell(host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
        )
        k.replaceItems(cells, true)
    }
}
