/*
 * Inflates a collapsing toolbar layout into this app bar, adds a content layout named by an XML
 * attribute under the toolbar, and copies a single toolbar menu item and the navigation icon onto
 * standalone image views drawn over the expanded content. As the bar scrolls, ScrollFadeListener
 * fades the content out and the toolbar in, slides the toolbar, and records the offset.
 * setExpanded and the refresh-layout callback read that recorded offset. CollapseStateListener
 * reports COLLAPSED or EXPANDED only when the visible height crosses the scrim trigger, while
 * setExpanded reports a state on every call. The menu and navigation setters only act when init
 * found the matching attributes.
 */
package inv.feature.feed.main.impl.presentation.util

import app.accessibility3.SelectedStateDelegate
import com.google.android.material.internal.ToolbarUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.ui.click.ListenerHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.core.internal.view.SupportMenuItem
import androidx.core.view.MenuItemCompat
import com.google.android.material.internal.ViewUtils
import databinding.FeedMainAppbarBinding
import inv.design.components.appbar.CollapseState
import androidx.core.view.ViewCompat
import kotlin.math.abs
import androidx.viewbinding.ViewBindings
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melrano.investor.R
import androidx.activity.t_2

internal class FeedAppBarLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
) : AppBarLayout(context, attrs, R.attr.appBarLayoutStyle) {
	/**
	 * Built by hand from the inflated root, which is passed both as the binding root and as the
	 * collapsing toolbar.
	 */
	internal val binding: FeedMainAppbarBinding

	private val actionBarSize: Int
	/**
	 * Last offset seen by ScrollFadeListener; 0 means fully expanded, and more negative values
	 * mean more collapsed.
	 */
	internal var verticalOffset: Int = INITIAL_OFFSET

	val content: View
	val collapsingToolbar: CollapsingToolbarLayout
		get() = binding.collapsingToolbar
	val toolbar: MaterialToolbar
		get() = binding.toolbar

	/**
	 * Added to the status bar inset when positioning the content and the standalone icons.
	 */
	internal val contentTopMargin: Int

	var collapseStateListener: CollapseStateListener? = null

	/**
	 * Set only in init; gates setMenuIcon, setMenuOnClickListener and the icon fade.
	 */
	private var hasMenuIcon: Boolean = false
	private var hasNavigationIcon: Boolean = false

	init {
		val inflater = LayoutInflater.from(context)

		// Inflated detached so the root is added exactly once, by addView below.
		val root = inflater.inflate(R.layout.feed_main_appbar, this, false)
		addView(root)

		val collapsingRoot = root as CollapsingToolbarLayout
		// A layout without this id fails here with a NullPointerException naming the missing
		// resource.
		val menuIcon = ViewBindings.findChildViewById(root, R.id.menuIcon) as ImageView?
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.menuIcon))
		val navigationIcon = ViewBindings.findChildViewById(root, R.id.navigationIcon) as ImageView?
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.navigationIcon))
		val toolbarView = ViewBindings.findChildViewById(root, R.id.toolbar) as MaterialToolbar?
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar))

		binding = FeedMainAppbarBinding(collapsingRoot, collapsingRoot, menuIcon, navigationIcon, toolbarView)

		val typedValue = TypedValue()
		context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)
		// Pixel height of the theme's action bar, used to push the content below the toolbar once
		// insets arrive.
		actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

		// Must stay open until every attribute below is read; it is recycled after the title.
		val a = context.obtainStyledAttributes(attrs, R.styleable.FeedAppBarLayout, R.attr.appBarLayoutStyle, 0)

		// Content layout
		require(a.hasValue(R.styleable.FeedAppBarLayout_fabl_content)) { "Attribute not defined in set." }
		// The content attribute is mandatory: require throws IllegalArgumentException without it.
		// The collapsing toolbar is given as the parent so the content gets
		// CollapsingToolbarLayout params, which the cast near the end relies on.
		content = inflater.inflate(
			a.getResourceId(R.styleable.FeedAppBarLayout_fabl_content, 0),
			collapsingToolbar,
			false,
		)

		ViewCompat.setAccessibilityDelegate(content, SelectedStateDelegate())

		// Index 0 draws the content before the toolbar, so the toolbar stays on top.
		collapsingToolbar.addView(content, 0)

		// Falls back to 0 when the content params carry no margins.
		contentTopMargin = (content.layoutParams as? MarginLayoutParams)?.topMargin ?: 0

		// Menu resource
		if (a.hasValue(R.styleable.FeedAppBarLayout_fabl_menu)) {
			toolbar.inflateMenu(a.getResourceId(R.styleable.FeedAppBarLayout_fabl_menu, 0))

			// The standalone icon mirrors the menu only when there is exactly one item; with zero
			// or several items hasMenuIcon stays false and the menu setters do nothing.
			if (toolbar.menu.size() == 1) {
				val menuItem = toolbar.menu.getItem(0)

				hasMenuIcon = true

				binding.menuIcon.apply {
					isVisible = true
					setImageDrawable(menuItem.icon)
					contentDescription = when (menuItem) {
						is SupportMenuItem -> menuItem.contentDescription
						else -> MenuItemCompat.getContentDescription(menuItem)
					}
				}
			}
		}

		// Navigation icon
		if (a.hasValue(R.styleable.FeedAppBarLayout_fabl_navigationIcon)) {
			hasNavigationIcon = true
			binding.navigationIcon.apply {
				isVisible = true
				setImageDrawable(a.getDrawable(R.styleable.FeedAppBarLayout_fabl_navigationIcon))
			}

			toolbar.setNavigationIcon(a.getDrawable(R.styleable.FeedAppBarLayout_fabl_navigationIcon))
		}

		// Navigation content description
		if (a.hasValue(R.styleable.FeedAppBarLayout_fabl_navigationContentDescription)) {
			val navigationContentDescription = a.getString(R.styleable.FeedAppBarLayout_fabl_navigationContentDescription)
			toolbar.setNavigationContentDescription(navigationContentDescription)
			binding.navigationIcon.contentDescription = navigationContentDescription
		}

		// Navigation icon tint
		if (a.hasValue(R.styleable.FeedAppBarLayout_fabl_navigationIconTint)) {
			// The tint is applied only to the standalone icon, not to the toolbar's navigation
			// icon.
			binding.navigationIcon.setColorFilter(a.getColor(R.styleable.FeedAppBarLayout_fabl_navigationIconTint, 0))
		}

		// Title
		if (a.hasValue(R.styleable.FeedAppBarLayout_fabl_title)) {
			toolbar.title = a.getText(R.styleable.FeedAppBarLayout_fabl_title)
		}

		a.recycle()

		// Insets are handled only when the bar fits system windows; otherwise the XML margins stay
		// as inflated.
		if (fitsSystemWindows) {
			ViewUtils.doOnApplyWindowInsets(
				this,
			) { view, insets, relativePadding ->
				// Update margins
				(toolbar.layoutParams as MarginLayoutParams).topMargin = insets.systemWindowInsetTop

				(binding.navigationIcon.layoutParams as? MarginLayoutParams)?.let {
					// For example, a 24px inset and an 8px content margin put both icons 32px
					// down, the content at 24+8+56 = 88px with a 56px action bar, and the
					// collapsing toolbar at 32px plus the content height.
					it.topMargin = insets.systemWindowInsetTop + contentTopMargin
				}

				(binding.menuIcon.layoutParams as? MarginLayoutParams)?.let {
					it.topMargin = insets.systemWindowInsetTop + contentTopMargin
				}

				(content.layoutParams as MarginLayoutParams).topMargin = insets.systemWindowInsetTop + contentTopMargin + actionBarSize

				(collapsingToolbar.layoutParams as LayoutParams).height =
					insets.systemWindowInsetTop + contentTopMargin + content.layoutParams.height
				// The insets are returned unchanged, not consumed.
				insets
			}
		}

		val collapsingLayoutParams = content.layoutParams as CollapsingToolbarLayout.LayoutParams

		// Collapse the content with a parallax effect
		collapsingLayoutParams.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
		// Parallax mode makes the content move more slowly than the bar while it collapses.
		collapsingLayoutParams.parallaxMultiplier = 0.8f
		content.layoutParams = collapsingLayoutParams

		// Registered last, after every view it fades has been configured.
		addOnOffsetChangedListener(ScrollFadeListener())
	}

	/**
	 * Emits a state on every call, even if it has not changed. The state is computed from the
	 * verticalOffset last recorded by ScrollFadeListener, so with animate true it may reflect the
	 * position before the animation.
	 */
	override fun setExpanded(expanded: Boolean, animate: Boolean) {
		super.setExpanded(expanded, animate)

		val listener = collapseStateListener
		if (listener != null) {
			// For example, a height of 300 with an offset of -200 leaves 100 visible; with a
			// trigger of 120 that counts as collapsed.
			listener.isCollapsed = collapsingToolbar.height + verticalOffset < collapsingToolbar.scrimVisibleHeightTrigger
			if (listener.isCollapsed) {
				listener.onStateChanged(CollapseState.COLLAPSED)
			} else {
				listener.onStateChanged(CollapseState.EXPANDED)
			}
		}
	}

	/**
	 * Updates both the toolbar's menu item and the standalone icon so that the collapsed and
	 * expanded views match.
	 */
	fun setMenuIcon(@DrawableRes iconRes: Int, contentDescription: CharSequence) {
		if (!hasMenuIcon) return

		val menuItem = toolbar.menu.getItem(0)

		menuItem.setIcon(iconRes)
		when (menuItem) {
			is SupportMenuItem -> menuItem.setContentDescription(contentDescription)
			else -> MenuItemCompat.setContentDescription(menuItem, contentDescription)
		}

		binding.menuIcon.apply {
			setImageResource(iconRes)
			this.contentDescription = contentDescription
		}
	}

	fun setMenuOnClickListener(listener: OnClickListener) {
		if (!hasMenuIcon) return

		// Toolbar menu clicks are passed on with the toolbar as the view and are reported as
		// consumed.
		toolbar.setOnMenuItemClickListener { listener.onClick(toolbar); true }
		binding.menuIcon.setOnClickListener(listener)
	}

	fun setNavigationOnClickListener(listener: OnClickListener) {
		if (!hasNavigationIcon) return

		toolbar.setNavigationOnClickListener(listener)
		binding.navigationIcon.setOnClickListener(listener)
	}

	/**
	 * Replaces any earlier listener. The new listener starts as collapsed, so an initial collapsed
	 * position emits nothing, and an expanded one emits EXPANDED on the first offset callback.
	 */
	fun setOnCollapseStateChangeListener(onStateChanged: (CollapseState) -> Unit) {
		collapseStateListener?.let {
			removeOnOffsetChangedListener(it)
		}

		val collapseStateListener = CollapseStateListener(onStateChanged)

		this.collapseStateListener = collapseStateListener
		addOnOffsetChangedListener(collapseStateListener)
	}

	/**
	 * The refresh layout may start a pull only while the app bar is fully expanded and the list
	 * is at its top.
	 */
	fun attachRefreshLayout(refreshLayout: SwipeRefreshLayout) {
		// Returning true tells SwipeRefreshLayout that the child can still scroll up, which blocks
		// the pull. A null child counts as already at the top.
		refreshLayout.setOnChildScrollUpCallback { _, child ->
			verticalOffset != 0 || child?.canScrollVertically(-1) == true
		}
	}

	companion object {
		const val INITIAL_OFFSET = 0
	}

	@SuppressLint("RestrictedApi")
	private inner class ScrollFadeListener : OnOffsetChangedListener {
		/**
		 * How far the toolbar is shifted at full expansion. While it is 0 it is recomputed on
		 * every offset callback.
		 */
		private var initialOffset = 0

		/**
		 * True while the blank title set here is kept until the title view has been laid out.
		 */
		private var dummyTitlePending = false

		override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
			if (initialOffset == 0) {
				val navIconMargin = resources.getDimensionPixelOffset(R.dimen.ds_margin_xxxsmall)

				val expandedToolbarHeight = toolbar.height

				// The title view is only looked up while some title is set
				val needToSetInDummyTitle = toolbar.title == null
				if (needToSetInDummyTitle) {
					// A blank title forces the toolbar to create the title view that is looked up
					// next; without it the lookup would fail.
					toolbar.title = " "
				}

				// Throws IllegalArgumentException if the toolbar still has no title view.
				val titleView = requireNotNull(ToolbarUtils.getTitleTextView(toolbar))
				// A freshly added title view has no position until the next layout pass.
				val titleLaidOut = ViewCompat.isLaidOut(titleView)
				val dstRect = Rect()
				titleView.getDrawingRect(dstRect)
				// Converts the rect to toolbar coordinates, so dstRect.top is the title's top
				// within the toolbar.
				toolbar.offsetDescendantRectToMyCoords(titleView, dstRect)

				// The blank title is removed only after layout, and a deferred one only if it is
				// still " ", so a real title set in the meantime is kept.
				if (titleLaidOut && (needToSetInDummyTitle || (dummyTitlePending && toolbar.title == " "))) {
					toolbar.title = null
				}
				dummyTitlePending = !titleLaidOut && (dummyTitlePending || needToSetInDummyTitle)

				if (titleLaidOut) {
					// For example, a 56px toolbar, a title top of 16px and a 4px margin give 36.
					initialOffset = expandedToolbarHeight - dstRect.top - navIconMargin
				}
			}

			this@FeedAppBarLayout.verticalOffset = verticalOffset

			// The scrollable distance; the offset runs from 0 to -range.
			val range = collapsingToolbar.height - collapsingToolbar.minimumHeight
			val fraction = abs(verticalOffset).toFloat() / range
			// 1 when fully expanded and 0 when fully collapsed, eased by the interpolator.
			val contentFactor = 1f - ListenerHolder.FAST_OUT_SLOW_IN.getInterpolation(fraction)
			// Maps contentFactor 1 to alpha 1 and 0.95 to alpha 0, so the icons fade over the
			// first small part of the collapse; 0.975 gives 0.5.
			val iconAlpha = contentFactor / .05f - 19
			if (hasNavigationIcon) {
				binding.navigationIcon.alpha = iconAlpha
			}

			if (hasMenuIcon) {
				binding.menuIcon.alpha = iconAlpha
			}
			content.alpha = contentFactor
			toolbar.alpha = 1f - contentFactor
			// At fraction 0 the toolbar sits at -initialOffset and at fraction 1 it sits at 0;
			// with initialOffset 36, halfway gives -18.
			toolbar.translationY = (fraction - 1f) * initialOffset
		}
	}

	inner class CollapseStateListener(
		val onStateChanged: (CollapseState) -> Unit,
	) : OnOffsetChangedListener {
		var isCollapsed: Boolean = true

		override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
			// Uses the same threshold as setExpanded but emits only when the result differs from
			// isCollapsed.
			val collapsed = collapsingToolbar.height + verticalOffset < collapsingToolbar.scrimVisibleHeightTrigger
			if (isCollapsed != collapsed) {
				isCollapsed = collapsed
				if (isCollapsed) {
					onStateChanged(CollapseState.COLLAPSED)
				} else {
					onStateChanged(CollapseState.EXPANDED)
				}
			}
		}
	}
}
