/*
 * Draws a publication-title section as a cell in the container and routes that cell's events to a
 * view model. On attach, the delegate gives the view model the publication id and section info,
 * starts the favorite subscription and draws the cell. It then draws again whenever the view
 * model's loading flow emits a favorite value that differs from the current one. Each render
 * stores its input in the mutable content field, so later comparisons and copies start from the
 * last drawn state.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import cellevents.CellEventArgs
import app.events.click.ClickEvent
import eventbinding.setCellEventListener
import fensavex.PublicationTitleBody
import fensavex.PublicationTitleVO
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleContent
import inv.feature.feed.composite.impl.presentation.cell.PublicationTitleCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import publicationtitle.PublicationTitleDelegateViewModel
import app.calsalin.CompositeSectionInfo
import feed.vo.TextVO
import unnamed.toFavoriteModel

internal class PublicationTitleFragmentDelegate(
    host: CompositeHost,
    private val container: CellContainer,
    private var content: PublicationTitleContent,
) : CompositeFragmentDelegate(host) {

    // The delegate itself is the store owner; extras come from the host fragment.
    @OptIn(KoinInternalApi::class)
    private val viewModel: PublicationTitleDelegateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PublicationTitleDelegateViewModel::class,
            viewModelStore,
            extras = host.fragment.defaultViewModelCreationExtras,
            scope = scope,
        )
    }

    init {
        setCellEventListener(container) { args -> handleEvents(args) }
    }

    override fun onAttachDelegate() {
        // These values must be set before any rubric click, because handleEvents reads
        // params.publicationRubric and params.type.
        viewModel.publicationId = content.publicationId
        viewModel.params = CompositeSectionInfo(
            type = SectionType.PUBLICATION_TITLE,
            publicationId = content.publicationId,
            publicationRubric = content.label?.name?.text,
        )
        viewModel.initFavoriteSubscription(content.favorite.isFavorite)

        render(content)

        // Re-render the cell whenever the favorite state changes.
        requireCoroutineScope().launch {
            viewModel.loading.collect {
                // If the emitted value equals the current state, nothing is drawn; for example,
                // current true and emitted true adds no cell.
                if (content.favorite.isFavorite == it) return@collect
                // Only isFavorite changes; both icon URLs are carried over from the current
                // content.
                val newContent =
                    content.favorite.copy(
                        isFavorite = it,
                        favoriteIconUrl = content.favorite.favoriteIconUrl,
                        nonFavoriteIconUrl = content.favorite.nonFavoriteIconUrl,
                    )
                render(
                    content.copy(
                        favorite = newContent
                    )
                )
            }
        }
    }

    private fun render(initialContent: PublicationTitleContent) {
        // Content is updated before the cell is built, so the collector's next comparison and copy
        // use this state.
        content = initialContent
        // This local name hides the viewModel property; it holds the cell's display model.
        val viewModel =
            PublicationTitleVO(
                body = PublicationTitleBody(
                    id = initialContent.publicationId,
                    title = TextVO(initialContent.title),
                    titleIsVisible = initialContent.title?.text.isNullOrEmpty().not(),
                    label = TextVO(initialContent.label?.name),
                    labelUrl = initialContent.label?.link.orEmpty(),
                    labelIsVisible = initialContent.label?.name?.text.isNullOrEmpty().not(),
                    views = TextVO(initialContent.views?.content),
                    viewsIsVisible = (initialContent.views?.content?.text?.toIntOrNull() ?: 0) > 0,
                    publicationDate = TextVO(initialContent.publicationDate)
                ),
                favorite =
                    initialContent.favorite.toFavoriteModel(host.fragment.requireContext())
            )
        val cell = PublicationTitleCell(viewModel)
        container.addCell(cell, true)
    }

    companion object {
        fun PublicationTitleFragmentDelegate.handleEvents(args: CellEventArgs) {
            // Only the first event argument is checked; an empty argument list gives null and
            // falls through to else.
            when (val event = args.getOrNull(0)) {
                is ClickEvent.FavoriteClick -> viewModel.onFavoriteClick(event)
                is ClickEvent.RubricClick -> {
                    // Tracking needs both a non-null analytics state and a rubric name; if either
                    // is missing, only tracking is skipped.
                    viewModel.analytics.state?.let { trackingData ->
                        val rubric = viewModel.params.publicationRubric ?: return@let
                        viewModel.analytics.analytics.trackRubricClick(
                            rubricName = rubric,
                            authorType = trackingData.type,
                            screenName = trackingData.screenName,
                            type = viewModel.params.type
                        )
                    }
                    // The link opens whether or not the click was tracked.
                    openInBrowserSafely(
                        host.fragment.requireContext(),
                        event.link
                    )
                }

                else -> Unit
            }
        }
    }
}
