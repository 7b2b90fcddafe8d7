package app.listeners

import app.contentapi.FeedbackSink
import app.contentapi.TitleProvider
import app.currency3.UiHelpers
import app.events.EventSink
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
import inv.feature.portfolio.promo.presentation.delegate.StoriesViewModel
import navstate.NavStateStore
import preview2.PreviewItem
import share.app.navigation.TutorialsScreen

// The member forms that the stories handlers call, pointing at the real members.

/** A story's id is its campaign id. */
internal val PreviewItem.id: Long get() = campaignId

/** The delegates' injected values, read as the handlers read a lazy one. */
internal val TitleProvider.value: TitleProvider get() = this
internal val CalsaNorViewModel.value: CalsaNorViewModel get() = this
internal val StoriesViewModel.value: StoriesViewModel get() = this

/** The promo stories' feedback goes where their shown stories are kept. */
internal val StoriesViewModel.feedbackRepository: FeedbackSink get() = feedbackSink

/** The promo delegate's portfolio settings, as the title source of the story screen: its content broker version. */
internal val config.BpiConfigSource.value: TitleProvider get() = TitleProvider { contentBrokerAppVersion }

/** The content broker version that the story screen is opened with. */
internal fun TitleProvider.sourceId(): String? = title

internal fun EventSink.trackStoryClick(storyId: Int, placeName: String) = onTextEvent(storyId, placeName)
internal fun EventSink.trackStoryShown(storyId: Int, placeName: String) = onNamedEvent(storyId, placeName)

internal fun UiHelpers.Companion.navigateTo(router: NavStateStore, screen: TutorialsScreen) = UiHelpers.openTutorialScreen(router, screen)
