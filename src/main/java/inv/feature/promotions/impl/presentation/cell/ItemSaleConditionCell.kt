/*
 * Shows one sale condition as a card with a completion-dependent background, a title, an optional
 * subtitle, an optional progress bar, an optional action button and a row of gift icons.
 * createBinding resolves seven child views plus the CardView root into a ConditionBinding, and
 * bind2 fills them from the condition. The gift row runs in one of two modes: in preview mode the
 * drawables passed to the constructor go to the animated list, otherwise one ImageView is built
 * per ActionInfo in condition.gifts and chained across the static list. Clicks leave through two
 * callbacks: onLinkClick gets the button's deeplink with the condition's title and subtitle, and
 * onItemClick gets the tapped gift's ActionInfo. Each bind resets the list of the unused mode, so
 * a view bound before keeps no icons or animation from the other mode.
 */
package inv.feature.promotions.impl.presentation.cell

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ui.avatar2.LetterAvatarDrawable
import app.cells.BindableItem
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.CircleCropTransformation
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ConditionBinding
import app.imageloader.ImageLoaderHolder
import inv.feature.promotions.impl.presentation.view.GiftAnimatedListView
import inv.feature.promotions.impl.presentation.view.GiftStaticListView
import app.promotion.ui.ActionInfo
import app.promotion.ui.SummaryItem
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings

/**
 * gifts is read only when condition.isPreview is true; in every other case the icons come from
 * condition.gifts instead.
 */
internal class ItemSaleConditionCell(
    private val condition: SummaryItem.ConditionItem,
    private val gifts: List<Drawable>?,
    private val onLinkClick: (url: String, title: String?, subtitle: String?) -> Unit,
    private val onItemClick: (ActionInfo) -> Unit
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.item_sale_condition

    override fun createBinding(view: View): ViewBinding {
        // missingId is set before each lookup, so a failure names the first absent ID in the order
        // action, conditionProgress, conditionSubtitle, conditionTitle, content,
        // giftIconsAnimatedList, giftIconsStaticList.
        var missingId = R.id.action
        val action = ViewBindings.findChildViewById(view, R.id.action) as Button?
        if (action != null) {
            missingId = R.id.conditionProgress
            val progress = ViewBindings.findChildViewById(view, R.id.conditionProgress) as LinearProgressIndicator?
            if (progress != null) {
                missingId = R.id.conditionSubtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.conditionSubtitle) as TextView?
                if (subtitle != null) {
                    missingId = R.id.conditionTitle
                    val title = ViewBindings.findChildViewById(view, R.id.conditionTitle) as TextView?
                    if (title != null) {
                        missingId = R.id.content
                        val content = ViewBindings.findChildViewById(view, R.id.content) as FrameLayout?
                        if (content != null) {
                            missingId = R.id.giftIconsAnimatedList
                            val giftsAnimated =
                                ViewBindings.findChildViewById(view, R.id.giftIconsAnimatedList) as GiftAnimatedListView?
                            if (giftsAnimated != null) {
                                missingId = R.id.giftIconsStaticList
                                val giftsStatic =
                                    ViewBindings.findChildViewById(view, R.id.giftIconsStaticList) as GiftStaticListView?
                                if (giftsStatic != null) {
                                    // The root cast requires the layout's top view to be a
                                    // CardView.
                                    return ConditionBinding(
                                        view as CardView, action, progress, subtitle, title, content,
                                        giftsAnimated, giftsStatic
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as ConditionBinding).apply {
            // Completed conditions take banner background 7 and all others banner background 12,
            // both resolved from the theme of the card's context.
            root.setCardBackgroundColor(
                if (condition.isCompleted) {
                    ThemeAttrs.resolveColor(
                        R.attr.ds_investorBannerBackground7,
                        root.context
                    )
                } else {
                    ThemeAttrs.resolveColor(
                        R.attr.ds_investorBannerBackground12,
                        root.context
                    )
                }
            )
            title.text = condition.title
            subtitle.text = condition.subtitle
            val percent = condition.progressPercent
            // A null percent hides the bar and leaves its old value as it was; a percent of 40
            // shows the bar set to 40.
            progress.isVisible = percent != null
            if (percent != null) {
                progress.progress = percent
            }
            // The subtitle text is assigned first and the view is then hidden when the subtitle is
            // null.
            subtitle.isGone = condition.subtitle == null
            val button = condition.button
            action.isVisible = button != null
            if (button != null) {
                action.text = button.title
                // The click passes the button's deeplink together with the condition's title and
                // subtitle, as captured at bind time.
                action.setOnClickListener {
                    onLinkClick(button.deeplink, condition.title, condition.subtitle)
                }
            } else {
                // Removing the listener means a view that earlier showed a button does not keep
                // firing that button's deeplink.
                action.setOnClickListener(null)
            }
            // showGifts checks the list that matches the mode, the constructor gifts for preview
            // and condition.gifts otherwise; null and empty both count as no gifts.
            val showGifts = when {
                condition.isPreview -> gifts?.isNotEmpty() == true
                else -> condition.gifts?.isNotEmpty() == true
            }
            // The content area is hidden only when there is neither progress nor gifts; a null
            // percent with no gifts hides it, while a percent of 0 keeps it shown.
            content.isGone = percent == null && !showGifts
            if (condition.isPreview) {
                giftsStatic.isGone = true
                giftsAnimated.isGone = !showGifts
                if (gifts?.isNotEmpty() == true) {
                    // The non-empty constructor drawables are handed to the animated list.
                    giftsAnimated.setupGiftsAndStartAnimation(gifts)
                } else {
                    // With no gifts the animation is cancelled, its reference dropped and the old
                    // icons removed, so nothing from an earlier bind keeps running or showing.
                    giftsAnimated.animator?.cancel()
                    giftsAnimated.animator = null
                    giftsAnimated.removeAllViews()
                }
            } else {
                // In non-preview mode the animated list is hidden and its animator is stopped and
                // dropped as well.
                giftsAnimated.isGone = true
                giftsAnimated.animator?.cancel()
                giftsAnimated.animator = null
                giftsStatic.isGone = !showGifts
                // The static list is emptied first; without this each bind would add another set
                // of icons after the old ones.
                giftsStatic.removeAllViews()
                if (condition.gifts?.isNotEmpty() == true) {
                    val giftsList = buildList {
                        val inflater = LayoutInflater.from(giftsStatic.context)
                        condition.gifts.forEachIndexed { index, action ->
                            val imageView = inflater.inflate(
                                R.layout.item_sale_condition_gift_static,
                                giftsStatic, false
                            ) as ImageView
                            // Each inflated copy gets its own generated ID, because the chain
                            // constraints below refer to neighbouring icons by ID.
                            imageView.id = View.generateViewId()
                            // IconAction loads a remote logo, while EmptyAction uses the bundled
                            // gift_for_lesson drawable.
                            when (action) {
                                is ActionInfo.IconAction -> {
                                    // The logo is circle-cropped and loaded at a fixed square
                                    // size; the same letter avatar built from the action's title
                                    // shows while loading and again if loading fails.
                                    val imageLoader = ImageLoaderHolder.getImageLoader(imageView.context)

                                    val request =
                                        ImageRequest.Builder(
                                                imageView.context
                                            ).apply {
                                                data(action.logoUrl)
                                                target(imageView)
                                                val letterDrawable = LetterAvatarDrawable(
                                                    imageView.context,
                                                    action.title
                                                )
                                                transformations(CircleCropTransformation())
                                                placeholder(letterDrawable)
                                                error(letterDrawable)
                                                val imageSize =
                                                    imageView.resources.getDimensionPixelSize(R.dimen.ds_icon_size_large_medium)
                                                size(Size(imageSize, imageSize))
                                            }.build()

                                    imageLoader.enqueue(request)
                                }

                                is ActionInfo.EmptyAction -> imageView.setImageResource(R.drawable.gift_for_lesson)
                            }
                            // Each icon reports its own ActionInfo, captured in this loop, to
                            // onItemClick.
                            imageView.setOnClickListener {
                                onItemClick.invoke(action)
                            }
                            add(imageView)
                        }
                    }
                    // Chain the icons horizontally between the parent's start and end.
                    giftsList.forEachIndexed { index, imageView ->
                        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                        // ID 0 is the ConstraintLayout parent ID, so the first icon starts at the
                        // parent's edge with no start margin, and each later icon starts at its
                        // predecessor's end.
                        if (index == 0) {
                            layoutParams.startToStart = 0
                            layoutParams.marginStart = 0
                        } else {
                            // The previous icon's ID is already set, because all IDs were
                            // generated when the list was built.
                            layoutParams.startToEnd = giftsList[index - 1].id
                        }
                        // With three icons, icon 0 runs from the parent to icon 1, icon 1 from
                        // icon 0 to icon 2, and icon 2 ends on the parent with no end margin; a
                        // single icon gets both parent constraints.
                        if (index == giftsList.lastIndex) {
                            layoutParams.endToEnd = 0
                            layoutParams.marginEnd = 0
                        } else {
                            layoutParams.endToStart = giftsList[index + 1].id
                        }
                        // The params are reassigned before addView, so the icon joins the list
                        // with its chain constraints already in place.
                        imageView.layoutParams = layoutParams
                        giftsStatic.addView(imageView)
                    }
                }
            }
        }
    }
}
