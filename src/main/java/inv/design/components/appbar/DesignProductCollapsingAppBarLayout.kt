package inv.design.components.appbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import ui.common.ThemeAttrs

/**
 * Collapsing app bar of a product screen. [BackgroundStyle] names its background and
 * [BadgeStyle] the colour of its status badge.
 *
 * A toolbar (title, subtitle, navigation icon) sits below the collapsing part: the product's
 * logo with its badge, a status badge, a title and two subtitles.
 */
class DesignProductCollapsingAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppBarLayout(context, attrs) {

    enum class BackgroundStyle {
        BACKGROUND_2,
        BACKGROUND_3,
        BACKGROUND_7,
        BACKGROUND_STATUS_NEUTRAL,
        BACKGROUND_STATUS_ERROR,
        BACKGROUND_STATUS_SUCCESS,
    }

    /**
     * Calls [listener] each time the scrim turns on (the bar folded to its last toolbar height) or
     * off again; nothing is called until the bar first moves.
     */
    fun addOnScrimStateChangeListener(listener: (ScrimState) -> Unit) {
        var current: ScrimState? = null
        addOnOffsetChangedListener(OnOffsetChangedListener { bar, verticalOffset ->
            val state = if (bar.totalScrollRange > 0 && -verticalOffset >= bar.totalScrollRange) {
                ScrimState.SCRIM_ON
            } else {
                ScrimState.SCRIM_OFF
            }
            if (state != current) {
                current = state
                listener(state)
            }
        })
    }

    enum class BadgeStyle {
        NEUTRAL,
        NEUTRAL_INVERSE,
        PRODUCT,
        SUCCESS,
        WARNING,
    }

    private val toolbar = MaterialToolbar(context)
    val logo = DesignInstrumentLogoWithBadgeView(context, null)
    private val collapsingBadge = TextView(context)
    private val collapsingTitle = TextView(context).apply { textSize = TITLE_TEXT_SIZE }
    private val collapsingTopSubtitle = TextView(context)
    private val collapsingBottomSubtitle = TextView(context)
    private var backgroundAnimator: ValueAnimator? = null
    private val collapsing = LinearLayout(context)
    private val shimmerView = View(context).apply {
        setBackgroundColor(Color.LTGRAY)
        visibility = View.GONE
    }
    private var collapsed = false
    private var badgeHidden = false

    init {
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val padding = (16 * resources.displayMetrics.density).toInt()
        collapsing.apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, padding, padding)
            addView(logo)
            addView(collapsingBadge)
            addView(collapsingTitle)
            addView(collapsingTopSubtitle)
            addView(collapsingBottomSubtitle)
            addView(shimmerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (SHIMMER_HEIGHT_DP * resources.displayMetrics.density).toInt()))
        }
        // The collapsing part scrolls away above the toolbar, which stays pinned.
        addView(
            collapsing,
            0,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                scrollFlags = LayoutParams.SCROLL_FLAG_SCROLL or LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        )
        setBackgroundStyle(BackgroundStyle.BACKGROUND_2, false)
        setBadgeStyle(BadgeStyle.NEUTRAL, false)
        addOnOffsetChangedListener(OnOffsetChangedListener { bar, verticalOffset ->
            collapsed = bar.totalScrollRange > 0 && -verticalOffset >= bar.totalScrollRange
        })
    }

    /** True while the bar is folded to its toolbar. */
    fun isCollapsed(): Boolean = collapsed

    /** While loading, a placeholder bar stands in for the logo, badge, title and subtitles. */
    fun setLoading(isLoading: Boolean) {
        val visible = isLoading
        for (i in 0 until collapsing.childCount) {
            val child = collapsing.getChildAt(i)
            if (child !== shimmerView) {
                child.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            }
        }
        shimmerView.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            collapsingBadge.visibility = if (badgeHidden || collapsingBadge.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            collapsingTopSubtitle.visibility = if (collapsingTopSubtitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            collapsingBottomSubtitle.visibility = if (collapsingBottomSubtitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Shows or hides the collapsing part; shown with [expand], the bar also unfolds, animated or not. */
    fun setContentVisible(visible: Boolean, animate: Boolean, expand: Boolean) {
        collapsing.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && expand) setExpanded(true, animate)
    }

    fun setToolbarTitleText(titleText: CharSequence?) {
        toolbar.title = titleText
    }

    fun setToolbarSubtitleText(subtitle: CharSequence?) {
        toolbar.subtitle = subtitle
    }

    fun setNavigationClickListener(listener: View.OnClickListener?) {
        toolbar.setNavigationOnClickListener(listener)
    }

    /** Loads the logo from [logoUrl]; [altText]'s initials show while it loads or when it fails. */
    fun setLogo(logoUrl: String?, altText: String?) {
        logo.loadLogo(logoUrl.orEmpty(), altText.orEmpty(), false)
    }

    /** The instrument's logo from [logoUrl], with [altText] for screen readers. */
    fun bindLogo(logoUrl: String?, altText: String?) = setLogo(logoUrl, altText)

    /** The same as [setNavigationClickListener], by the toolbar's own name. */
    fun setNavigationOnClickListener(listener: View.OnClickListener?) = setNavigationClickListener(listener)

    /** The same as [setLogo], for the collapsing header's logo. */
    fun setCollapsingLogo(logoUrl: String?, altText: String?) = setLogo(logoUrl, altText)

    /** [onBack] runs on a tap on the toolbar's back arrow. */
    fun setOnBackClick(onBack: () -> Unit) = setNavigationClickListener { onBack() }

    /** The same as [setOnBackClick]. */
    fun setOnNewBackButtonClickListener(onBack: () -> Unit) = setOnBackClick(onBack)

    /** The status badge's style, shown or hidden with [isBadgeVisible]. */
    fun setCollapsingBadgeStyle(badgeStyle: BadgeStyle, isBadgeVisible: Boolean) {
        setBadgeStyle(badgeStyle, false)
        setCollapsingBadgeVisible(isBadgeVisible)
    }

    /** Adds [listener] to follow the bar's offset (addOnOffsetChangedListener). */
    fun addListener(listener: OnOffsetChangedListener) {
        addOnOffsetChangedListener(listener)
    }

    /** Loads the logo as [setLogo] does; screen readers say [contentDescription] for it. */
    fun loadLogo(imageUrl: String?, contentDescription: String?) {
        setLogo(imageUrl, contentDescription)
        logo.contentDescription = contentDescription
    }

    /** Colour of the toolbar's title; 0 until one is set. */
    var toolbarTitleTextColor: Int = 0
        set(value) {
            field = value
            toolbar.setTitleTextColor(value)
        }

    /** Colour of the toolbar's subtitle; 0 until one is set. */
    var toolbarSubtitleTextColor: Int = 0
        set(value) {
            field = value
            toolbar.setSubtitleTextColor(value)
        }

    fun setCollapsingTitleTextColor(color: Int) {
        collapsingTitle.setTextColor(color)
    }

    fun setCollapsingTopSubtitleTextColor(textColor: Int) {
        collapsingTopSubtitle.setTextColor(textColor)
    }

    fun setCollapsingBottomSubtitleTextColor(textColor: Int) {
        collapsingBottomSubtitle.setTextColor(textColor)
    }

    fun setCollapsingBadgeTextColor(color: Int) {
        collapsingBadge.setTextColor(color)
    }

    /** The toolbar's navigation icon; null shows none. */
    fun setNavigationIcon(icon: Drawable?) {
        toolbar.navigationIcon = icon
    }

    /** The toolbar takes [color] while the bar is folded to it, and is clear otherwise. */
    fun setScrimColor(color: Int) {
        addOnOffsetChangedListener(OnOffsetChangedListener { bar, verticalOffset ->
            val folded = bar.totalScrollRange > 0 && -verticalOffset >= bar.totalScrollRange
            toolbar.setBackgroundColor(if (folded) color else Color.TRANSPARENT)
        })
    }

    /** Shows the drawable [icon] tinted by the theme colour [tintAttr] on the theme colour [backgroundAttr]. */
    fun setLogo(@DrawableRes icon: Int, @AttrRes tintAttr: Int, @AttrRes backgroundAttr: Int) {
        logo.setLogoResource(icon, ThemeAttrs.resolveColor(tintAttr, context), false)
        logo.setBackgroundColor(ThemeAttrs.resolveColor(backgroundAttr, context))
    }

    fun setLogoBadge(logoBadge: BadgeType) {
        logo.badgeType = logoBadge
    }

    /** An empty text hides the badge. */
    fun setCollapsingBadgeText(collapsingBadgeText: CharSequence?) {
        collapsingBadge.text = collapsingBadgeText
        badgeHidden = false
        collapsingBadge.visibility = if (collapsingBadgeText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setCollapsingBadgeVisible(visible: Boolean) {
        badgeHidden = !visible
        collapsingBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCollapsingTitleText(titleText: CharSequence?) {
        collapsingTitle.text = titleText
    }

    fun setCollapsingTopSubtitleText(topSubtitle: CharSequence?) {
        collapsingTopSubtitle.setTextAndVisibility(topSubtitle)
    }

    fun setCollapsingBottomSubtitleText(bottomSubtitle: CharSequence?) {
        collapsingBottomSubtitle.setTextAndVisibility(bottomSubtitle)
    }

    /** What screen readers say for the title in place of its text. */
    fun setCollapsingTitleContentDescription(description: CharSequence?) {
        collapsingTitle.contentDescription = description
    }

    fun setCollapsingTopSubtitleContentDescription(description: CharSequence?) {
        collapsingTopSubtitle.contentDescription = description
    }

    fun setCollapsingBottomSubtitleContentDescription(description: CharSequence?) {
        collapsingBottomSubtitle.contentDescription = description
    }

    /** The same as [setBackgroundStyle], for the collapsing header. */
    fun setCollapsingBackgroundStyle(headerStyle: BackgroundStyle, applyAnimation: Boolean) =
        setBackgroundStyle(headerStyle, applyAnimation)

    /** With [applyAnimation], the background fades from its current colour to the new one. */
    fun setBackgroundStyle(headerStyle: BackgroundStyle, applyAnimation: Boolean) {
        val target = backgroundColor(headerStyle)
        val current = (background as? ColorDrawable)?.color
        backgroundAnimator?.cancel()
        if (applyAnimation && current != null && current != target) {
            backgroundAnimator = ValueAnimator.ofArgb(current, target).apply {
                addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
                start()
            }
        } else {
            setBackgroundColor(target)
        }
    }

    /** The status badge's text colour; [applyAnimation] fades it like the background. */
    fun setBadgeStyle(badgeStyle: BadgeStyle, applyAnimation: Boolean) {
        val target = badgeColor(badgeStyle)
        if (applyAnimation) {
            ValueAnimator.ofArgb(collapsingBadge.currentTextColor, target).apply {
                addUpdateListener { collapsingBadge.setTextColor(it.animatedValue as Int) }
                start()
            }
        } else {
            collapsingBadge.setTextColor(target)
        }
    }

    /** A button added to the toolbar's [toolbarHolder]; [wrapsContent]: it keeps its own width. */
    class ActionButton(val view: View, val wrapsContent: Boolean)

    /** The toolbar's row, where a screen adds its action buttons. */
    class ToolbarHolder(val container: ViewGroup)

    val toolbarHolder = ToolbarHolder(toolbar)

    /** The action buttons a screen added to [toolbarHolder], by their view ids. */
    val actionButtons: MutableMap<Int, ActionButton> = LinkedHashMap()

    private val bottomDivider = View(context).apply { setBackgroundColor(Color.rgb(0xD0, 0xD4, 0xDA)) }

    /** [onBack] runs on a tap on the toolbar's back arrow. */
    fun setOnBackClickListener(onBack: () -> Unit) = setOnBackClick(onBack)

    /** The same as [addOnScrimStateChangeListener]. */
    fun setOnScrimStateChangedListener(listener: (ScrimState) -> Unit) = addOnScrimStateChangeListener(listener)

    /** The logo from [logoUrl]; [title]'s initials show while it loads or when it fails. */
    fun setLogoAndTitle(logoUrl: String?, title: String?) = setLogo(logoUrl, title)

    /** Shows or hides a one-pixel line under the bar. */
    fun setDividerIsVisible(visible: Boolean) {
        if (bottomDivider.parent == null) {
            addView(bottomDivider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        }
        bottomDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun TextView.setTextAndVisibility(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun backgroundColor(style: BackgroundStyle): Int = when (style) {
        BackgroundStyle.BACKGROUND_2 -> Color.rgb(0xF2, 0xF3, 0xF5)
        BackgroundStyle.BACKGROUND_3 -> Color.rgb(0xE4, 0xE7, 0xEB)
        BackgroundStyle.BACKGROUND_7 -> Color.rgb(0x1F, 0x24, 0x2B)
        BackgroundStyle.BACKGROUND_STATUS_NEUTRAL -> Color.rgb(0xD9, 0xE2, 0xEC)
        BackgroundStyle.BACKGROUND_STATUS_ERROR -> Color.rgb(0xF9, 0xD7, 0xD3)
        BackgroundStyle.BACKGROUND_STATUS_SUCCESS -> Color.rgb(0xD3, 0xF2, 0xDC)
    }

    private fun badgeColor(style: BadgeStyle): Int = when (style) {
        BadgeStyle.NEUTRAL -> Color.rgb(0x4A, 0x52, 0x5C)
        BadgeStyle.NEUTRAL_INVERSE -> Color.WHITE
        BadgeStyle.PRODUCT -> Color.rgb(0x21, 0x6B, 0xD9)
        BadgeStyle.SUCCESS -> Color.rgb(0x1E, 0x8C, 0x45)
        BadgeStyle.WARNING -> Color.rgb(0xC2, 0x41, 0x0C)
    }

    private companion object {
        const val TITLE_TEXT_SIZE = 22f
        const val SHIMMER_HEIGHT_DP = 96
    }
}
