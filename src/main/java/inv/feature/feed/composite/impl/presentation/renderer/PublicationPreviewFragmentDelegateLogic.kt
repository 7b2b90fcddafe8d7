/*
 * Connects one publication-preview section to its cell container. On attach it fills a
 * section-qualified view model with the section's identifiers and renders the content as a single
 * PublicationPreviewCell. It then collects the favorite and reactions-toolbar flows, whose
 * collectors call render again with a changed copy of sectionContent. Cell actions from the
 * container go through handleCellAction to view-model calls, analytics and browser links. The
 * companion RecyclerViewState is shared by every instance, and both it and the PendingCallbackGate
 * from the delegate scope hold counters that attach raises and detach lowers, so the two calls
 * must stay paired.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.feed.composite.impl.presentation.renderer

import android.content.Context
import app.cells.events.doOnCellAction
import app.cells.events.CellEventArgs
import app.cells.CellContainer
import app.events.click.ClickEvent
import ui.common.ThemeAttrs.resolveColor
import fensavex.InstrumentChipVO
import fensavex.PublicationBody
import fensavex.PublicationReaction
import fensavex.PublicationVO
import feed.vo.AudioVO
import feed.vo.TextVO
import feed.vo.VideoVO
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSectionContent
import inv.feature.feed.composite.impl.presentation.cell.AudioCell
import inv.feature.feed.composite.impl.presentation.cell.InstrumentChipCell
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell
import inv.feature.feed.composite.impl.presentation.cell.VideoCell
import inv.feature.feed.composite.impl.presentation.model.common.ChangeType
import inv.library.composite.ui.CompositeFragmentDelegate
import kotlin.LazyThreadSafetyMode
import unnamed.CommonUtils2
import kotlinx.coroutines.launch
import app.instrument.player.MediaPlayerController
import org.koin.androidx.viewmodel.resolveViewModel
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel
import providers.toProviderVO
import reactions.toReactionItems
import ru.melrano.investor.R
import app.calsalin.CompositeSectionInfo
import app.ui.shared.PendingCallbackGate
import app.ui.shared.RecyclerViewState

internal class PublicationPreviewFragmentDelegateLogic(
    private val delegate: CompositeFragmentDelegate,
    private val cellContainer: CellContainer,
    var sectionContent: PublicationPreviewSectionContent,
    sectionQualifier: String,
    private val sectionType: SectionType,
) {

    companion object {
        /**
         * Shared by all instances: one recycled-view pool for chip, audio, video and reaction-card
         * cells, capped at 25 chips and 10 of each other type, so nested lists in different
         * sections reuse views. In this class scrollOffset only serves as a count of attached
         * instances.
         */
        val recyclerViewState =
            RecyclerViewState().apply {
                recycledViewPool.apply {
                    setMaxRecycledViews(R.layout.feed_composite_instrument_chip_cell, 25)
                    setMaxRecycledViews(R.layout.feed_composite_audio_cell, 10)
                    setMaxRecycledViews(R.layout.feed_composite_video_cell, 10)
                    setMaxRecycledViews(R.layout.feed_composite_reaction_card_cell, 10)
                }
            }

        private fun handleCellAction(
            logic: PublicationPreviewFragmentDelegateLogic,
            event: CellEventArgs,
        ) {
            // Only the first event argument is inspected; a missing argument or any click type not
            // listed below falls to the else branch and is ignored.
            val clickEvent = event.getOrNull(0)
            when (clickEvent) {
                is ClickEvent.ReactionClick -> {
                    logic.viewModel.onReactionClick(clickEvent)
                }

                is ClickEvent.FavoriteClick -> {
                    logic.viewModel.onFavoriteClick(clickEvent)
                }

                is ClickEvent.SourceClick -> {
                    // Header analytics are sent only when the analytics state and the publication
                    // source set in attach are both non-null, while the link is opened in every
                    // case.
                    val viewModel = logic.viewModel
                    val analytics = viewModel.analytics
                    val params = viewModel.params
                    val feedInfo = analytics.state
                    if (feedInfo != null) {
                        val providerName = params.publicationSource
                        if (providerName != null) {
                            analytics.analytics.trackSectionHeader(
                                providerName,
                                feedInfo.type,
                                feedInfo.screenName,
                                params.type,
                            )
                        }
                    }
                    logic.requireHostContext().openInBrowserSafely(clickEvent.link)
                }

                is ClickEvent.RubricClick -> {
                    // Same pattern as the source click, but with the rubric name and the footer
                    // tracker.
                    val viewModel = logic.viewModel
                    val analytics = viewModel.analytics
                    val params = viewModel.params
                    val feedInfo = analytics.state
                    if (feedInfo != null) {
                        val labelName = params.publicationRubric
                        if (labelName != null) {
                            analytics.analytics.trackSectionFooter(
                                labelName,
                                feedInfo.type,
                                feedInfo.screenName,
                                params.type,
                            )
                        }
                    }
                    logic.requireHostContext().openInBrowserSafely(clickEvent.link)
                }

                is ClickEvent.InstrumentClick -> {
                    // The instrument's ISIN is tracked together with the section params before its
                    // link opens.
                    val viewModel = logic.viewModel
                    viewModel.analytics.trackRequest(clickEvent.isin, viewModel.params)
                    logic.requireHostContext().openInBrowserSafely(clickEvent.link)
                }

                is ClickEvent.SectionClick -> {
                    val viewModel = logic.viewModel
                    viewModel.analytics.trackElement(viewModel.params, SectionElement.CONTENT)
                    logic.requireHostContext().openInBrowserSafely(clickEvent.link)
                }

                is ClickEvent.SectionShow -> {
                    // A show event only reports analytics; nothing is opened.
                    val viewModel = logic.viewModel
                    viewModel.analytics.trackSectionShown(viewModel.params)
                }

                else -> Unit
            }
        }
    }

    /**
     * Resolved through Koin with the section qualifier, so each section gets its own view model in
     * the delegate's store. The lazy has no synchronization, so it must not be first touched from
     * two threads at once.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PublicationPreviewDelegateViewModel::class,
            delegate.viewModelStore,
            sectionQualifier,
            delegate.host.fragment.defaultViewModelCreationExtras,
            null,
            delegate.scope,
            null,
        )
    }

    /**
     * Taken from the gate in attach; while it is null, render drops every audio item.
     */
    private var mediaPlayerController: MediaPlayerController? = null
    private val pendingCallbackGate by lazy(LazyThreadSafetyMode.NONE) {
        delegate.scope.get<PendingCallbackGate>()
    }

    /**
     * Registered once per instance at construction; each action is forwarded with this instance to
     * the companion handler.
     */
    init {
        cellContainer.doOnCellAction { event ->
            handleCellAction(this, event)
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so render and
     * the link-opening clicks need an attached host fragment.
     */
    private fun requireHostContext(): Context {
        return delegate.host.fragment.requireContext()
    }

    fun attach() {
        val gate = pendingCallbackGate
        // Counts attached sections on the gate; detach lowers it and resumes the player only when
        // it reaches zero.
        gate.pendingCount++
        mediaPlayerController = gate.host
        // Raises the shared attach count that detach uses to decide when to clear the
        // recycled-view pool.
        recyclerViewState.scrollOffset++
        // передаем в вм нужные поля
        viewModel.apply {
            // The params set here are read by every analytics call in handleCellAction.
            this.text = sectionContent.id
            this.params = CompositeSectionInfo(
                type = sectionType,
                publicationId = sectionContent.id,
                publicationSource = sectionContent.provider?.name?.text,
                publicationRubric = sectionContent.label?.name?.text,
                publicationInstruments = sectionContent.instruments.mapNotNull { it.isin },
            )
        }.let { vm ->
            // устанавливаем начальное значение подписки на избранное
            vm.initFavoriteSubscription(sectionContent.favorite.isFavorite)

            // устанавливаем начальное значение подписки на тулбар
            vm.initReactionSubscription(sectionContent.reactionsToolbar)
        }

        // Rendered after mediaPlayerController is taken from the gate, so audio items are
        // included. The flows started below only re-render on values that differ from
        // sectionContent.
        render(sectionContent)

        // подписка на обновление избранного
        delegate.requireCoroutineScope().launch {
            // Each attach launches a new collection that lasts as long as the delegate's coroutine
            // scope.
            viewModel.isFavorite.collect(FavoriteCollector(this@PublicationPreviewFragmentDelegateLogic))
        }

        // подписка на обновление тулбара
        delegate.requireCoroutineScope().launch {
            viewModel.toolbar.collect(ToolbarCollector(this@PublicationPreviewFragmentDelegateLogic))
        }
    }

    fun detach() {
        val gate = pendingCallbackGate
        // Example: with two sections attached, the first detach takes the count from 2 to 1, so
        // nothing plays. The second detach brings it to 0, and play is called if the controller is
        // not already playing.
        gate.pendingCount--

        // обращаемся к общему плееру, когда отвязана последняя секция
        val controller = gate.host
        val canPlay = !controller.isPlaying && gate.pendingCount <= 0
        if (canPlay) {
            controller.play()
        }

        // When the last attached instance across all sections detaches, the shared pool drops its
        // cached views.
        recyclerViewState.scrollOffset--
        if (recyclerViewState.scrollOffset <= 0) {
            recyclerViewState.recycledViewPool.clear()
        }
    }

    fun render(model: PublicationPreviewSectionContent) {
        // Stored first so the collectors compare later emissions against what is being shown.
        sectionContent = model
        // The unnamed Boolean arguments are visibility flags, true only for non-empty text, so a
        // null or empty title text, or a missing label or body, gives false. A missing label link
        // becomes an empty string. Images with an empty URL are filtered out, so two images where
        // one URL is empty yield a one-URL list.
        val body = PublicationBody(
            id = model.id,
            title = TextVO(model.title),
            model.title?.text.isNullOrEmpty().not(),
            TextVO(model.label?.name),
            model.label?.link ?: "",
            model.label?.name?.text.isNullOrEmpty().not(),
            TextVO(model.body?.text),
            model.body?.text?.text.isNullOrEmpty().not(),
            model.images.filter { it.imageUrl.isNotEmpty() }.map { it.imageUrl },
            publicationDate = TextVO(model.publicationDate),
            publicationLink = model.publicationLink,
            provider = model.provider.toProviderVO(requireHostContext()),
            instruments = model.instruments.map { item ->
                InstrumentChipVO(
                    isin = item.isin ?: "",
                    logoUrl = item.logoUrl,
                    item.name.text,
                    item.name.contentDescription,
                    item.priceChange.text.text,
                    requireHostContext().let { context ->
                        resolveColor(ChangeType.colorOf(item.priceChange.type), context)
                    },
                    item.priceChange.text.contentDescription,
                    instrumentUrl = item.link,
                )
            }.map {
                // A chip gets an empty ISIN when the instrument has none, and its price-change
                // color is resolved from the change type against the host context's theme.
                InstrumentChipCell(it)
            },
            audios = model.audios
                .map {
                    // return@map null skips the item when no media player controller is set, and
                    // filterNotNull removes it, so audios only appear once attach has run.
                    AudioVO(
                        it.audioUrl,
                        title = TextVO(it.title),
                        TextVO(it.duration),
                        "NEWS_FEED_PUBLICATION_PREVIEW_AUDIO",
                        mediaPlayerController = mediaPlayerController ?: return@map null,
                    )
                }.filterNotNull()
                .map {
                    AudioCell(it)
                },
            videos = model.videos
                .map {
                    // Videos need no player and are always mapped, with the title flag set only
                    // for non-empty title text.
                    VideoVO(
                        it.videoUrl,
                        title = TextVO(it.title),
                        it.title?.text.isNullOrEmpty().not(),
                        duration = TextVO(it.duration),
                        coverUrl = it.coverUrl,
                        "NEWS_FEED_PUBLICATION_PREVIEW_VIDEO",
                    )
                }.map {
                    VideoCell(it)
                },
        )
        // Reactions and the favorite model are both built from the current model with the host
        // context.
        val publicationVO = PublicationVO(
            body = body,
            reaction = PublicationReaction(
                reactions = model.reactionsToolbar.toReactionItems(
                    context = requireHostContext(),
                    itemId = model.id,
                ),
                myReaction = model.reactionsToolbar.myReaction,
            ),
            favorite = CommonUtils2.toFavoriteModel(model.favorite, requireHostContext()),
        )
        // Each render builds a fresh cell and passes it the shared pool, so its nested chip, audio
        // and video lists draw from the companion's limits.
        val cell = PublicationPreviewCell(
            publicationVO,
            recycledViewPool = recyclerViewState.recycledViewPool,
        )
        cellContainer.setCell(cell, true)
    }
}
