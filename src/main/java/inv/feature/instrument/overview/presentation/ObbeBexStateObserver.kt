/*
 * Renders the margin-trade badges of the overview screen from the view model's obbeBex state
 * stream. On each successful emission it builds letter icons, L for long and S for short, and
 * rebuilds the DesignIconStack from them. The first icon is drawn plainly, later ones go through
 * the stack mask, and a counter badge is added when the list exceeds the stack size. It then sets
 * the accessibility description, shows the stack only when at least one icon exists and attaches a
 * throttled click listener, while a held Failure hides the stack.
 */
package inv.feature.instrument.overview.presentation

import app.accessibility3.ContentDescriptionDelegate
import android.graphics.Bitmap
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.Button
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import app.clicks2.ClickListeners.setThrottledClickListener
import app.factory.kf1.OvalTextIconFactory
import inv.feature.instrument.overview.presentation.model.MarginTradeUIState
import app.result2.LoadResult
import app.ui.drawable.CenterCropBitmapDrawable
import ru.pellalor.nova.components.icon.DesignIconStack
import ru.pellalor.nova.core.utils.FontEnum
import ru.melrano.investor.R
import icon.ShapeIcon
import ui.common.FontLoader
import ui.common.ThemeAttrs

internal suspend fun observeObbeBexState(fragment: InstrumentDetailOverviewFragment) {
    fragment.viewModel.obbeBexState.collect {
        if (it.isSuccess) {
            val data = it.value as MarginTradeUIState
            // The list holds zero, one or two factories in long-then-short order, and its size
            // drives both the stack limit and the visibility set below.
            val mtIcons = buildList {
                if (data.isForLongTrade) add(
                    OvalTextIconFactory("L", R.attr.ds_textColorReverse, FontEnum.SB_SANS_MEDIUM)
                )
                if (data.isForShortTrade) add(
                    OvalTextIconFactory("S", R.attr.ds_textColorReverse, FontEnum.SB_SANS_MEDIUM)
                )
            }
            fragment.binding.obbeBexIcons.apply {
                // Existing icon views are cleared so that each emission rebuilds the stack rather
                // than appending to icons left from an earlier emission.
                removeAllViewsInLayout()
                maxIconsStackSize = mtIcons.size
                iconSizeRes = R.dimen.ds_icon_size_small
                removeAllViewsInLayout()

                // When not all icons fit, the last slot shows how many are left over
                val hasMoreIcon = mtIcons.size > maxIconsStackSize
                // One slot is given up to the counter badge when icons overflow; with a limit of 3
                // and 5 icons, indices 0 and 1 are drawn and the badge text comes from 5 - 3 = 2.
                var visibleIconsCount = maxIconsStackSize
                if (hasMoreIcon) {
                    visibleIconsCount--
                }
                for (index in 0 until visibleIconsCount) {
                    // Only index 0 is added as a plain icon view; every later index goes through
                    // addMaskedIcon.
                    if (index == 0) {
                        val icon = mtIcons[index]
                        val iconView = createIconView()
                        iconView.setImageDrawable(icon.create(context))
                        addView(iconView)
                        applyStackConstraints(iconView)
                    } else {
                        addMaskedIcon(mtIcons[index].create(context))
                    }
                }
                if (hasMoreIcon) {
                    val moreCount = mtIcons.size - maxIconsStackSize
                    var moreText = moreCount.toString()
                    // Counts below 10 are shown as bare digits, 10 to 99 go through the pattern
                    // string, and anything above 99 uses the capped pattern with 99, so 150
                    // renders through the more99 pattern.
                    if (moreCount in 10..99) {
                        moreText = resources.getString(R.string.ds_icon_stack_more_icon_pattern, moreCount.toString())
                    } else if (moreCount > 99) {
                        moreText = resources.getString(R.string.ds_icon_stack_more_icon_pattern_more99, "99")
                    }
                    val sizeRes = iconSizeRes
                    val backgroundAttr = moreIconStackBackgroundColor
                    val iconContext = context
                    val iconResources = iconContext.resources
                    val moreIconSize = iconResources.getDimensionPixelSize(sizeRes)
                    // The badge is an oval ShapeIcon sized by the stack's current icon size
                    // resource, filled with the stack's more-badge background colour and labelled
                    // in the tertiary text colour at footnote size.
                    val builder = ShapeIcon.Builder()
                    builder.textColor = ThemeAttrs.resolveColor(android.R.attr.textColorTertiary, iconContext)
                    builder.font = FontLoader.loadFont(iconContext, FontEnum.SB_SANS_MEDIUM)
                    builder.textSize = iconResources.getDimensionPixelSize(R.dimen.ds_text_size_footnote_dp)
                    builder.width = moreIconSize
                    builder.height = moreIconSize
                    val backgroundColor = ThemeAttrs.resolveColor(backgroundAttr, iconContext)
                    builder.shape = OvalShape()
                    builder.fillColor = backgroundColor
                    builder.text = moreText
                    addMaskedIcon(ShapeIcon(builder))
                }

                this.setContentDescription(fragment.getString(R.string.instrument_overview_margin_trade_widget_description))
                // The delegate is given Button's class name, and it works alongside the content
                // description set on the line above.
                ViewCompat.setAccessibilityDelegate(this, ContentDescriptionDelegate(Button::class.java.name))
                setVisibility(if (mtIcons.isNotEmpty()) View.VISIBLE else View.GONE)
                // The listener is replaced on every successful emission and receives the stack,
                // the current state and the fragment.
                setThrottledClickListener(ObbeBexClickListener(this, data, fragment), this)
            }
        }
        if (it.value is LoadResult.Failure) {
            fragment.binding.obbeBexIcons.setVisibility(View.GONE)
        }
    }
}

// Icons after the first one are drawn through the stack's mask
private fun DesignIconStack.addMaskedIcon(icon: ShapeIcon) {
    // Builds a two-layer CenterCropBitmapDrawable: the icon, rendered to a bitmap at its intrinsic
    // size, is the first layer, and the stack mask, rendered as an ALPHA_8 square of the mask's
    // size, is the second.
    val mask = iconMask
    val iconView = createIconView()
    val maskedDrawable = CenterCropBitmapDrawable()
    maskedDrawable.firstDrawable = icon
    val bitmap = icon.toBitmap(icon.intrinsicWidth, icon.intrinsicHeight)
    maskedDrawable.firstBitmap = bitmap
    // The shader is updated only when the icon produced a bitmap.
    if (bitmap != null) {
        maskedDrawable.updateShader(bitmap)
    }
    maskedDrawable.secondDrawable = mask
    val maskSize = mask.size.toInt()
    maskedDrawable.secondBitmap = mask.toBitmap(maskSize, maskSize, Bitmap.Config.ALPHA_8)
    iconView.setImageDrawable(maskedDrawable)
    addView(iconView)
    applyStackConstraints(iconView)
}
