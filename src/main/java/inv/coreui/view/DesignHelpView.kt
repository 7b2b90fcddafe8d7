/*
 * A ConstraintLayout that inflates a help banner with a main text, an info line, a hint icon and a
 * close icon, and takes its starting strings from XML attributes. The constructor finds the child
 * views and holds them in a MixedViewHolder. It then tints the hint icon, sets a rounded
 * background and padding, and passes the attribute strings through setText, setInfo and
 * updateHintBanner. The hint icon and the main text always get the same click action, set on both
 * by setBannerOnClickListenerInternal, so a later updateHintBanner or setHintAction replaces the
 * action on both. The close icon has its own action, set by setCloseAction.
 */
package inv.coreui.view

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.design.holders.MixedViewHolder
import contexts.ContextUtils
import ru.melrano.investor.R
import app.currency3.UiHelpers
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings
import app.clicks2.ActionClickListener
import app.clicks2.DispatchClickListener
import app.clicks2.DispatchClickListener2
import app.clicks2.ClickListeners
import androidx.core.content.ContextCompat
import views.ViewFinder

class DesignHelpView : ConstraintLayout {

    private val binding: MixedViewHolder

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.dsgn_help_view, this)
        // Each required child is looked up by id. A missing one fails at once with a
        // NullPointerException that names the resource, so the layout must keep all four ids.
        val closeIcon = ViewBindings.findChildViewById(this, R.id.icon_close) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_close))
        val hintIcon = ViewBindings.findChildViewById(this, R.id.icon_hint) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_hint))
        val infoView = ViewBindings.findChildViewById(this, R.id.tv_info) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_info))
        val textView = ViewBindings.findChildViewById(this, R.id.tv_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_text))
        binding = MixedViewHolder(this, closeIcon, hintIcon, infoView, textView, 0)

        // Precondition: the hint icon's drawable must be a LayerDrawable with a layer whose id is
        // icon_hint_info. Otherwise the cast or the tint call throws.
        val drawable = hintIcon.drawable as LayerDrawable
        val iconInfo = drawable.findDrawableByLayerId(R.id.icon_hint_info)
        val iconInfoColor = ThemeAttrs.resolveColor(R.attr.iconHintInfoColor, context)
        // mutate() gives this layer its own state, so the theme tint does not spread to other
        // drawables loaded from the same resource.
        iconInfo.mutate().setTint(iconInfoColor)

        binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_round_bubble)
        val root = binding.root
        val padding = resources.getDimension(R.dimen.ds_padding_medium).toInt()
        root.setPadding(padding, padding, padding, padding)

        // The strings are read by position: index 3 gives the banner text, 2 the info text, 0 the
        // hint dialog message and 1 the dialog title.
        val array = context.obtainStyledAttributes(attrs, UiHelpers.dialogStyleableAttrs, 0, 0)
        val bannerText = array.getString(3)
        val bannerInfoText = array.getString(2)
        val hintDialogText = array.getString(0)
        val hintDialogTitle = array.getString(1)

        setText(bannerText)
        setInfo(bannerInfoText)
        updateHintBanner(hintDialogTitle, hintDialogText)
        // The TypedArray is recycled only after all four strings have been copied out of it.
        array.recycle()
    }

    /**
     * A null or empty text hides the info line with GONE, so it takes up no space instead of
     * leaving a blank gap.
     */
    fun setInfo(text: CharSequence?) {
        (binding.titleView as TextView).isVisible = !text.isNullOrEmpty()
        (binding.titleView as TextView).text = text
    }

    fun setText(text: CharSequence?) {
        (binding.subtitleView as TextView).isVisible = !text.isNullOrEmpty()
        (binding.subtitleView as TextView).text = text
    }

    fun getHintActionView(): View = binding.contentLayout as ImageView

    /**
     * The icon shows when either string is non-empty, but a dialog action is attached only when
     * messageText is non-empty. For example, with title "Tip" and an empty message the icon is
     * visible and both listeners get a null action. On click, the dialog opens only if an activity
     * can be found from this view's context.
     */
    fun updateHintBanner(titleText: String?, messageText: String?) {
        (binding.contentLayout as ImageView).isVisible = !messageText.isNullOrEmpty() || !titleText.isNullOrEmpty()
        if (messageText.isNullOrEmpty()) {
            setBannerOnClickListenerInternal(null)
        } else {
            setBannerOnClickListenerInternal {
                ContextUtils.findActivity(context)?.also {
                    HintDialog.show(it.supportFragmentManager, titleText, messageText)
                }
            }
        }
    }

    fun setHintVisibility(isVisible: Boolean) {
        (binding.contentLayout as ImageView).isVisible = isVisible
    }

    /**
     * Forces the hint icon visible and replaces any dialog action on both the icon and the text
     * with the given action.
     */
    fun setHintAction(action: () -> Unit) {
        (binding.contentLayout as ImageView).isVisible = true
        setBannerOnClickListenerInternal { action.invoke() }
    }

    /** Добавляет подсказку "крестик" */
    fun setCloseAction(action: () -> Unit) {
        (binding.imageView as ImageView).isVisible = true
        (binding.imageView as ImageView).setOnClickListener(DispatchClickListener(0, this, action))
    }

    fun setCloseVisibility(isVisible: Boolean) {
        (binding.imageView as ImageView).isVisible = isVisible
    }

    /**
     * One action goes on both the icon and the text through throttled listeners, so the two always
     * behave the same. updateHintBanner passes null here when there is no message.
     */
    private fun setBannerOnClickListenerInternal(action: (() -> Unit)?) {
        // действие на иконку!
        ClickListeners.setThrottledClickListener(DispatchClickListener2(0, this, action), binding.contentLayout as ImageView)
        // действие на текст!
        ClickListeners.setThrottledClickListener(ActionClickListener(0, this, action), binding.subtitleView as TextView)
    }

    @JvmField
    var eventTarget: EventListener? = null

    interface EventListener {
        fun onClose()
        fun onHint()
    }
}
