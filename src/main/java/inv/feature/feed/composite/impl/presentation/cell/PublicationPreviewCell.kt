/*
 * Shows one feed publication as a list row with title, badge, body, provider label, image gallery
 * and four nested horizontal lists (instruments, audio, video, reactions). createBinding looks up
 * every child view, then gives each nested list its own CellAdapter on the shared view pool passed
 * in. bind2 fills every part. bindWithPayloads refills only the parts named by the FeedPayload
 * that getChangePayload built from the old and new data. nestedScrollState is written in
 * onViewRecycled and read at the end of each bind, so the instrument and reaction lists get their
 * scroll position back when the row is shown again.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import feed.composite.CellActionDispatcher
import binding.PublicationPreviewBinding
import app.cells.BindableItem
import app.clicks.DispatchingClickListener
import app.events.click.ClickEvent as FeedEvent
import app.imageloader.ImageLoaderHolder
import inv.coreui.view.Image
import inv.feature.feed.composite.impl.presentation.utils.FeedNestedLinearLayoutManager
import inv.feature.feed.composite.impl.presentation.utils.RippleSurface
import inv.feature.feed.composite.impl.presentation.utils.RippleType
import inv.media.gallery.presentation.ImageGalleryLayout
import inv.requkler.CellAdapter
import app.ui.bpi.ViewEventDispatcher
import app.ui.media.SwipeInterceptor
import app.ui.media.ThumbnailListener
import fensavex.PublicationVO
import coil.request.ImageRequest as LoadRequest
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import app.ui.shared.FeedPayload
import app.ui.shared.ScrollStateStore
import shared.bindClickable
import shared.bindReactionIcon
import app.ui.scroll.bindText
import app.ui.spacing.StartEndSpacingDecoration
import ui.ViewModelScopes.isDarkTheme
import androidx.viewbinding.ViewBindings

internal data class PublicationPreviewCell(
	val data: PublicationVO,
	private val recycledViewPool: RecyclerView.RecycledViewPool,
) : BindableItem<PublicationPreviewBinding>(0), ScrollCallback {

	/**
	 * Belongs to this cell instance, so each publication row keeps its own nested scroll offsets
	 * across recycling.
	 */
	private val nestedScrollState = ScrollStateStore()

	override fun getLayoutRes(): Int = R.layout.feed_composite_publication_preview_cell

	override fun bind2(
		viewHolder: PublicationPreviewBinding,
		position: Int,
	) {
		with(viewHolder) {
			bindBody(this)
			bindRecyclerItems(reactionsRecycler, data.reaction.reactions)
			bindReactionIcon(favoriteButton, data.favorite)
			setupListeners(this)
			// Restoring comes last, after the adapters have received their items.
			nestedScrollState.restoreState(instrumentRecycler)
			nestedScrollState.restoreState(reactionsRecycler)
		}
	}

	override fun bindWithPayloads(
		viewHolder: PublicationPreviewBinding,
		position: Int,
		payloads: List<Any?>,
	) {
		// Only the first FeedPayload counts and other payload objects are ignored. An empty
		// payload list, or one without a FeedPayload, yields null and falls back to a full bind.
		val payload = payloads.filterIsInstance<FeedPayload>()
			.firstOrNull()
			?.items

		if (payload == null) {
			bind2(viewHolder, position)
			return
		}

		// Each string chooses one part to rebind, and unknown strings are skipped. For example, if
		// only the favorite flag changed, the list is ["FAVORITE_UPDATE"] and only the favorite
		// icon is rebound.
		payload.forEach { item ->
			when (item) {
				"REACTION_UPDATE" -> bindRecyclerItems(
					recycler = viewHolder.reactionsRecycler,
					items = data.reaction.reactions,
				)
				"BODY_UPDATE" -> bindBody(viewHolder)
				"FAVORITE_UPDATE" -> bindReactionIcon(
					imageButton = viewHolder.favoriteButton,
					favorite = data.favorite,
				)
			}
		}

		// Listeners and decorators hold a reference to this cell, so they are set again even on a
		// partial bind.
		setupListeners(viewHolder)
		nestedScrollState.restoreState(viewHolder.instrumentRecycler)
		nestedScrollState.restoreState(viewHolder.reactionsRecycler)
	}

	/**
	 * The unchecked cast throws ClassCastException for any other item type. If no part differs,
	 * the payload carries an empty list, so bindWithPayloads rebinds nothing and only resets
	 * listeners and scroll state.
	 */
	override fun getChangePayload(newItem: BindableItem<*>): Any {
		newItem as PublicationPreviewCell
		val diffs = buildList {
			if (data.favorite != newItem.data.favorite) {
				add("FAVORITE_UPDATE")
			}
			if (data.reaction != newItem.data.reaction) {
				add("REACTION_UPDATE")
			}
			if (data.body != newItem.data.body) {
				add("BODY_UPDATE")
			}
		}

		return FeedPayload(diffs)
	}

	override fun createBinding(view: View): PublicationPreviewBinding {
		// Holds the id of the view being looked up, reported if it is missing
		var missingId = R.id.audio_recycler
		// Each lookup leaves run as soon as it gets null, and control then reaches the throw below
		// with missingId naming the view that failed. bottom_container must exist but is not kept
		// in the binding.
		run {
			val audioRecycler = ViewBindings.findChildViewById(view, R.id.audio_recycler) as RecyclerView? ?: return@run
			missingId = R.id.bottom_container
			ViewBindings.findChildViewById(view, R.id.bottom_container) as ConstraintLayout? ?: return@run
			missingId = R.id.favorite_button
			val favoriteButton = ViewBindings.findChildViewById(view, R.id.favorite_button) as ImageButton? ?: return@run
			missingId = R.id.image_gallery
			val imageGallery = ViewBindings.findChildViewById(view, R.id.image_gallery) as ImageGalleryLayout? ?: return@run
			missingId = R.id.instrument_recycler
			val instrumentRecycler = ViewBindings.findChildViewById(view, R.id.instrument_recycler) as RecyclerView? ?: return@run
			missingId = R.id.pub_badge
			val pubBadge = ViewBindings.findChildViewById(view, R.id.pub_badge) as TextView? ?: return@run
			missingId = R.id.pub_body
			val pubBody = ViewBindings.findChildViewById(view, R.id.pub_body) as TextView? ?: return@run
			missingId = R.id.pub_date
			val pubDate = ViewBindings.findChildViewById(view, R.id.pub_date) as TextView? ?: return@run
			missingId = R.id.pub_provider_label
			val providerLabel = ViewBindings.findChildViewById(view, R.id.pub_provider_label) as LinearLayout? ?: return@run
			missingId = R.id.pub_provider_logo
			val providerLogo = ViewBindings.findChildViewById(view, R.id.pub_provider_logo) as ImageView? ?: return@run
			missingId = R.id.pub_provider_name
			val providerName = ViewBindings.findChildViewById(view, R.id.pub_provider_name) as TextView? ?: return@run
			missingId = R.id.pub_title
			val pubTitle = ViewBindings.findChildViewById(view, R.id.pub_title) as TextView? ?: return@run
			missingId = R.id.reactions_recycler
			val reactionsRecycler = ViewBindings.findChildViewById(view, R.id.reactions_recycler) as RecyclerView? ?: return@run
			missingId = R.id.video_recycler
			val videoRecycler = ViewBindings.findChildViewById(view, R.id.video_recycler) as RecyclerView? ?: return@run

			// The root is cast to LinearLayout, which throws if the layout root is another type.
			return PublicationPreviewBinding(
				view as LinearLayout,
				audioRecycler,
				favoriteButton,
				imageGallery,
				instrumentRecycler,
				pubBadge,
				pubBody,
				pubDate,
				providerLabel,
				providerLogo,
				providerName,
				pubTitle,
				reactionsRecycler,
				videoRecycler,
			).apply {
				// Clips these views' content to their background outline shape.
				pubBadge.clipToOutline = true
				providerLabel.clipToOutline = true
				favoriteButton.clipToOutline = true
				// Each nested list gets a separate adapter, but all four share recycledViewPool,
				// so their item views can be reused across rows.
				reactionsRecycler.adapter = CellAdapter()
				reactionsRecycler.addItemDecoration(StartEndSpacingDecoration(view.context, R.dimen.ds_margin_xxxsmall))
				reactionsRecycler.setRecycledViewPool(recycledViewPool)
				instrumentRecycler.adapter = CellAdapter()
				instrumentRecycler.addItemDecoration(StartEndSpacingDecoration(view.context, R.dimen.ds_margin_xsmall))
				instrumentRecycler.setRecycledViewPool(recycledViewPool)
				audioRecycler.adapter = CellAdapter()
				audioRecycler.setRecycledViewPool(recycledViewPool)
				videoRecycler.adapter = CellAdapter()
				videoRecycler.setRecycledViewPool(recycledViewPool)
				// Only the instrument list gets a SwipeInterceptor.
				instrumentRecycler.addOnItemTouchListener(SwipeInterceptor())
			}
		}
		// Reached only when a lookup returned null.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	/**
	 * Scroll state is saved before the nested views are removed. Each nested list whose layout
	 * manager is a FeedNestedLinearLayoutManager with a recycler then sends all its child views
	 * back to the pool. Lists with any other layout manager are left as they are.
	 */
	override fun onViewRecycled(viewHolder: PublicationPreviewBinding) {
		nestedScrollState.saveState(viewHolder.instrumentRecycler)
		nestedScrollState.saveState(viewHolder.reactionsRecycler)
		(viewHolder.instrumentRecycler.layoutManager as? FeedNestedLinearLayoutManager)?.let { layoutManager ->
			layoutManager.recycler?.let(layoutManager::removeAndRecycleAllViews)
		}
		(viewHolder.reactionsRecycler.layoutManager as? FeedNestedLinearLayoutManager)?.let { layoutManager ->
			layoutManager.recycler?.let(layoutManager::removeAndRecycleAllViews)
		}
		(viewHolder.audioRecycler.layoutManager as? FeedNestedLinearLayoutManager)?.let {
			it.recycler?.let(it::removeAndRecycleAllViews)
		}
		(viewHolder.videoRecycler.layoutManager as? FeedNestedLinearLayoutManager)?.let {
			it.recycler?.let(it::removeAndRecycleAllViews)
		}
	}

	private fun bindBody(viewHolder: PublicationPreviewBinding) = with(viewHolder) {
		val body = data.body

		//main body
		pubDate.bindText(body.publicationDate)

		pubTitle.isVisible = body.titleIsVisible
		pubTitle.bindText(body.title)

		pubBadge.isVisible = body.labelIsVisible
		pubBadge.bindText(body.label)
		// Taps on the badge go to body.labelUrl, and the callback sends a RubricClick carrying
		// that url as a "CLICK" event.
		pubBadge.bindClickable(
			destination = body.labelUrl,
			rippleSurface = RippleSurface.FOREGROUND,
			rippleType = RippleType.WITHBORDER,
		) { _, url -> dispatchEvent("CLICK", listOf(FeedEvent.RubricClick(link = url))) }

		pubBody.isVisible = body.bodyIsVisible
		pubBody.bindText(body.body)

		bindRecyclerItems(instrumentRecycler, body.instruments)

		bindRecyclerItems(audioRecycler, body.audios)

		bindRecyclerItems(videoRecycler, body.videos)

		// A tap on the whole row sends a SectionClick for the publication link.
		root.bindClickable(
			destination = body.publicationLink,
			rippleSurface = RippleSurface.BACKGROUND,
			rippleType = RippleType.WITHBORDER,
		) { _, url -> dispatchEvent("CLICK", listOf(FeedEvent.SectionClick(link = url, clickPayload = null))) }

		val isPubBodyVisible = pubBody.isVisible
		val provider = body.provider
		// The provider views show only when the provider has a name. A provider with a null name
		// still passes the check below, so its alpha is set and its logo is loaded into hidden
		// views.
		val isProviderVisible = provider?.name != null

		//provider
		providerLabel.isVisible = isProviderVisible
		providerName.isVisible = isProviderVisible
		providerLogo.isVisible = isProviderVisible
		providerLabel.bindClickable(
			destination = provider?.link,
			rippleSurface = RippleSurface.FOREGROUND,
			rippleType = RippleType.WITHBORDER,
		) { _, url -> dispatchEvent("CLICK", listOf(FeedEvent.SourceClick(link = url))) }
		if (provider != null) {
			// Drawable alpha runs from 0 to 255, so 25 leaves the label background mostly
			// transparent.
			providerLabel.background.alpha = 25
			providerName.bindText(provider.name)
			val imageLoader = ImageLoaderHolder.getImageLoader(providerLogo.context)
			val request = LoadRequest.Builder(providerLogo.context)
			request.data(provider.logoUrl)
			request.target(providerLogo)
			// The logo currently shown stays in place while the new one loads.
			request.placeholder(providerLogo.drawable)
			request.listener(ThumbnailListener(providerLogo, providerLogo))
			imageLoader.enqueue(request.build())
		}
		val themeColor = provider?.style
		// The colour set follows the current theme. When provider or its style is null, the name
		// colour and label tint are not changed here.
		if (isDarkTheme(getContext2())) {
			themeColor?.let {
				providerName.setTextColor(it.darkColor)
				providerLabel.backgroundTintList = ColorStateList.valueOf(it.darkColor)
			}
		} else {
			themeColor?.let {
				providerName.setTextColor(it.lightColor)
				providerLabel.backgroundTintList = ColorStateList.valueOf(it.lightColor)
			}
		}

		//media
		val imageUrls = body.imageUrls
		// The gallery is hidden when there are no URLs, but it still receives the empty list.
		imageGallery.isVisible = imageUrls.isNotEmpty()
		imageGallery.setImages(imageUrls.map { Image.ImageUrl(it) })
	}

	/**
	 * The unchecked cast needs the CellAdapter installed in createBinding. The list is hidden when
	 * it has no items.
	 */
	private fun bindRecyclerItems(recycler: RecyclerView, items: List<BindableItem<*>>) {
		recycler.isVisible = items.isNotEmpty()
		(recycler.adapter as CellAdapter).updateSections(items, true)
	}

	private fun setupListeners(viewHolder: PublicationPreviewBinding) {
		viewHolder.favoriteButton.setOnClickListener(
			DispatchingClickListener(this, 18),
		)
		(viewHolder.reactionsRecycler.adapter as? CellAdapter)?.apply {
			// Clearing first keeps repeated binds from piling up dispatchers on the same adapter.
			decorators.clear()
			addDecorator(ViewEventDispatcher(this@PublicationPreviewCell, 1))
		}
		(viewHolder.instrumentRecycler.adapter as? CellAdapter)?.apply {
			decorators.clear()
			addDecorator(CellActionDispatcher(this@PublicationPreviewCell, 1))
		}
	}

	/**
	 * Each start sends a SectionShow as a "SCROLL" event, and onStop sends nothing.
	 */
	override fun onStart() {
		dispatchEvent("SCROLL", listOf(FeedEvent.SectionShow(showPayload = 0)))
	}

	override fun onStop() {
	}
}
