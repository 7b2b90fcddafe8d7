package androidx.activity

import app.portfolio.model2.AccountShortInfo
import agreements.AgreementTypes
import app.util4.AmountFormatter
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.room.a_2
import animation.AnimationVector
import bitmaps.BitmapPolicy
import bitmaps.FileCountLimiter
import app.cells.BindableItem
import app.cells.Cell
import chart.ChartFrame
import chart.FrameMode
import preview2.PreviewItem
import coil.size.Dimension
import coil.size.Size
import common.ObjectUtils
import androidx.core.content.ContextCompat
import coordinator.model.CoordinatorInfo
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.lifecycle.DateFormats
import decimals.DecimalUtils
import entries.Entry
import events.LifecycleScopes
import extractor.ApiResponse
import extractor.Buffer
import extractor.EmptyBuffer
import extractor.OutputProvider
import fonts.Font
import fonts.FontList
import app.geometry2.Offset
import app.graphics.ColorUtils
import holders.DefaultHolder
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType
import inv.feature.promotions.api.domain.model.GiftForSellInfo
import inv.library.coordinator.impl.data.model.CoordinatorInfoData
import inv.library.navigation.deeplink.DeeplinkForward
import inv.network.entity.account.Account
import inv.util.format.Money
import markers.Marker
import metrics.TimedDataPoint
import metrics.ValueStore
import metrics.Vector
import app.money2.Money as Money2
import app.money2.MoneyDiff
import money.MoneyFormatter
import navstate.NavStateStore
import app.briritia.model.BririTiaAgreementModel
import briritia.OrderComparator
import briritia.PriorityComparator
import okio.SegmentedByteString
import pointer.HistoricalChange
import pointer.PointerInputChange
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.utils.booleanProperty
import app.state4.StateHolder
import streams.BufferedRawSource
import filepath.FileSinks
import tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner
import theme.ThemeAttributes
import units.Density
import units.IntOffset
import viewmodel.ViewModelScopes
import inv.briritia.vo.AgreementVO
import inv.briritia.vo.CurrencyVO
import briritia.withdraw.BririTiaWithdrawCurrencyModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import java.util.Currency
import kotlin.time.Duration

/**
 * The overrides keep no state of their own. The bitmap checks read only their arguments and
 * FileCountLimiter's shared fields, and the remaining callbacks do nothing.
 */
class t_2 : Marker, BitmapPolicy, OutputProvider {
    override fun isLargeSize(size: Size): Boolean {
        val width = size.width
        // A width or height that is not a pixel dimension counts as Int.MAX_VALUE and is treated
        // as large. Both sides must exceed 100 px.
        val widthPx = when (width) {
            is Dimension.Pixels -> width.px
            else -> Int.MAX_VALUE
        }
        if (widthPx <= 100) return false

        val height = size.height
        val heightPx = when (height) {
            is Dimension.Pixels -> height.px
            else -> Int.MAX_VALUE
        }
        return heightPx > 100
    }

    override fun onEvent(response: ApiResponse) = Unit

    override fun isUnderRequestLimit(): Boolean {
        // The counter, timestamp and cached answer are shared static fields, so they are read and
        // written here under FileCountLimiter.lock.
        synchronized(FileCountLimiter.lock) {
            // checkCount is read before the increment. After a reset, the calls that read 0..29
            // reuse the cached answer, and the call that reads 30 lists the directory again,
            // unless 30 seconds of uptime pass first.
            val count = FileCountLimiter.checkCount++
            // Re-check the directory every 30 calls or after 30 seconds
            if (!(count < 30 && SystemClock.uptimeMillis() <= FileCountLimiter.lastCheckTime + 30000)) {
                FileCountLimiter.checkCount = 0
                FileCountLimiter.lastCheckTime = SystemClock.uptimeMillis()
                val files = FileCountLimiter.directory.list()
                // A null listing counts as zero files, so the answer becomes true. 800 or more
                // files make it false until the next recheck.
                FileCountLimiter.hasCapacity = (files ?: arrayOf<String>()).size < 800
            }
            return FileCountLimiter.hasCapacity
        }
    }

    override fun onReset() = Unit

    override fun createBuffer(id: Int, type: Int): Buffer = EmptyBuffer()

    companion object {
        @JvmField
        val defaultHolder = DefaultHolder(2)

        // Positions in these arrays are the indices used to read values from the TypedArray
        // obtained with them. Reordering an array changes which value each index reads.
        @JvmField
        val textFieldAttrs = intArrayOf(
            android.R.attr.icon,
            android.R.attr.hint,
            android.R.attr.singleLine,
            android.R.attr.maxLength,
            android.R.attr.digits,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            R.attr.enableClearIcon,
            R.attr.hideTitle,
            R.attr.hideUnderline,
            R.attr.maxIntLen,
            R.attr.subtitleText,
        )
        @JvmField
        val descriptionAttrs = intArrayOf(
            R.attr.ds_descriptionTIsVisible,
            R.attr.ds_descriptionText,
            R.attr.ds_leftTitleText,
            R.attr.ds_plusButtonContentDescription,
            R.attr.ds_plusButtonIsVisible,
            R.attr.ds_rightTitleIsVisible,
            R.attr.ds_rightTitleText,
            R.attr.ds_subtitleIsVisible,
            R.attr.ds_subtitleText,
        )
        @JvmField
        val collapsingToolbarAttrs = intArrayOf(
            R.attr.ds_collapseTitle,
            R.attr.ds_collapseTitleTextAppearance,
            R.attr.ds_content,
            R.attr.ds_contentScrim,
            R.attr.ds_expandedTitleGravity,
            R.attr.ds_expandedTitleMarginStart,
            R.attr.ds_expandedTitleMarginTop,
            R.attr.ds_expandedTitleTextAppearance,
            R.attr.ds_hasNavigationIcon,
            R.attr.ds_menu,
            R.attr.ds_navigationContentDescription,
            R.attr.ds_navigationIcon,
            R.attr.ds_navigationIconTint,
            R.attr.ds_statusBarScrim,
            R.attr.ds_title,
            R.attr.ds_toolbarContent,
            R.attr.ds_toolbarSubtitleTextAppearance,
            R.attr.ds_toolbarTitleTextAppearance,
        )
        @JvmField
        val placeholderAttrs = intArrayOf(
            R.attr.ds_buttonText,
            R.attr.ds_imageDrawable,
            R.attr.ds_mainTitle,
            R.attr.ds_showButton,
            R.attr.ds_showErrorImage,
            R.attr.ds_subTitle,
        )
        @JvmField
        val badgeAttrs = intArrayOf(
            R.attr.ds_badgeMarginEnd,
            R.attr.ds_badgeMarginTop,
            R.attr.ds_badgeSize,
            R.attr.ds_badgeType,
            R.attr.ds_badgeVisibility,
            R.attr.ds_logoSize,
        )
        @JvmField
        val dividerRowAttrs = intArrayOf(
            R.attr.dlrhiDividerVisible,
            R.attr.dlrhiHintRightAlignment,
            R.attr.dlrhiLeftMargin,
            R.attr.dlrhiLeftText,
            R.attr.dlrhiLeftTextStyle,
            R.attr.dlrhiRightMargin,
            R.attr.dlrhiRightText,
            R.attr.dlrhiRightTextStyle,
        )
        @JvmField
        val loadingButtonAttrs = intArrayOf(
            R.attr.ds_loadingButtonStyle,
            R.attr.ds_loadingText,
            R.attr.ds_title,
        )
        @JvmField
        val moreTextAttrs = intArrayOf(
            R.attr.ds_more_text,
            R.attr.ds_text,
            R.attr.ds_title,
        )
        @JvmField
        val productAppBarAttrs = intArrayOf(
            R.attr.ds_collapseBadgeStyle,
            R.attr.ds_collapseBadgeText,
            R.attr.ds_collapseBadgeTextAppearance,
            R.attr.ds_collapseBadgeTextColor,
            R.attr.ds_collapseBottomSubtitle,
            R.attr.ds_collapseBottomSubtitleTextAppearance,
            R.attr.ds_collapseBottomSubtitleTextColor,
            R.attr.ds_collapseTitle,
            R.attr.ds_collapseTitleTextAppearance,
            R.attr.ds_collapseTitleTextColor,
            R.attr.ds_collapseTopSubtitle,
            R.attr.ds_collapseTopSubtitleTextAppearance,
            R.attr.ds_collapseTopSubtitleTextColor,
            R.attr.ds_navigationContentDescription,
            R.attr.ds_navigationIcon,
            R.attr.ds_productAppBarBackgroundStyle,
            R.attr.ds_toolbarIconColorCollapsed,
            R.attr.ds_toolbarIconColorExpanded,
            R.attr.ds_toolbarSubtitle,
            R.attr.ds_toolbarSubtitleTextAppearance,
            R.attr.ds_toolbarSubtitleTextColorCollapsed,
            R.attr.ds_toolbarSubtitleTextColorExpanded,
            R.attr.ds_toolbarTitle,
            R.attr.ds_toolbarTitleTextAppearance,
            R.attr.ds_toolbarTitleTextColorCollapsed,
            R.attr.ds_toolbarTitleTextColorExpanded,
        )
        @JvmField
        val promoBannerAttrs = intArrayOf(
            R.attr.ds_closeButtonContentDescription,
            R.attr.ds_closeButtonVisibility,
            R.attr.ds_pictureSrc,
            R.attr.ds_promoBannerBackground,
            R.attr.ds_promoBannerPictureContentDescription,
            R.attr.ds_promoBannerPictureVisibility,
            R.attr.ds_promoBannerTextComposition,
            R.attr.ds_subtitleText,
            R.attr.ds_titleText,
        )
        @JvmField
        val backgroundToolbarAttrs = intArrayOf(
            R.attr.ds_backgroundImage,
            R.attr.ds_backgroundImageFade,
            R.attr.ds_collapseSubtitle,
            R.attr.ds_collapseSubtitleTextAppearance,
            R.attr.ds_collapseSubtitleTextColor,
            R.attr.ds_collapseTitle,
            R.attr.ds_collapseTitleTextAppearance,
            R.attr.ds_collapseTitleTextColor,
            R.attr.ds_navigationContentDescription,
            R.attr.ds_navigationIcon,
            R.attr.ds_toolbarIconColorCollapsed,
            R.attr.ds_toolbarIconColorExpanded,
            R.attr.ds_toolbarSubtitle,
            R.attr.ds_toolbarSubtitleTextAppearance,
            R.attr.ds_toolbarSubtitleTextColorCollapsed,
            R.attr.ds_toolbarSubtitleTextColorExpanded,
            R.attr.ds_toolbarTitle,
            R.attr.ds_toolbarTitleTextAppearance,
            R.attr.ds_toolbarTitleTextColorCollapsed,
            R.attr.ds_toolbarTitleTextColorExpanded,
        )
        @JvmField
        val propertyRowAttrs = intArrayOf(
            R.attr.ds_isDividerVisible,
            R.attr.ds_isInfoIconVisible,
            R.attr.ds_isSubtitleVisible,
            R.attr.ds_margin_vertical,
            R.attr.ds_property_appearance,
            R.attr.ds_property_iconType,
            R.attr.ds_property_text,
            R.attr.ds_subTitle,
            R.attr.ds_subtitle_appearance,
            R.attr.ds_text_with_hint,
            R.attr.ds_text_with_hint_appearance,
        )
        @JvmField
        val invTitleAttrs = intArrayOf(
            R.attr.inv_description,
            R.attr.inv_title,
        )
        @JvmField
        val errorStateAttrs = intArrayOf(
            R.attr.errorDesc,
            R.attr.errorTitle,
            R.attr.newTextStyle,
            R.attr.showImage,
            R.attr.showRefreshButton,
        )
        @JvmField
        val badgeLogoAttrs = intArrayOf(
            R.attr.badgeMarginEnd,
            R.attr.badgeMarginTop,
            R.attr.badgeSize,
            R.attr.logoSize,
        )
        @JvmField
        val newsCardAttrs = intArrayOf(
            R.attr.newsCardBackground,
            R.attr.newsChipBackgroundColor,
            R.attr.newsChipTextColor,
            R.attr.newsContentTextAppearance,
            R.attr.newsSourceTextAppearance,
            R.attr.newsSourceTextSecondaryColor,
        )
        @JvmField
        val ppiAttrs = intArrayOf(
            R.attr.ppiIcon,
            R.attr.ppiSubtitleText,
            R.attr.ppiTitleText,
        )
        @JvmField
        val tooltipAttrs = intArrayOf(
            R.attr.corner_radius,
            R.attr.tooltip_background,
            R.attr.tooltip_elevation,
        )
        @JvmField
        val actionTitleAttrs = intArrayOf(
            R.attr.ds_actionButtonText,
            R.attr.ds_actionButtonVisibility,
            R.attr.ds_chevronPosition,
            R.attr.ds_chevronVisibility,
            R.attr.ds_descriptionText,
            R.attr.ds_descriptionVisibility,
            R.attr.ds_subtitleText,
            R.attr.ds_subtitleVisibility,
            R.attr.ds_textGravity,
            R.attr.ds_titleText,
            R.attr.ds_titleTextAppearance,
            R.attr.ds_titleVisibility,
        )
        @JvmField
        val lottieAttrs = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_scale,
            R.attr.lottie_speed,
            R.attr.lottie_url,
        )
        @JvmField
        val invTitleLastAttrs = intArrayOf(
            R.attr.invTitle,
            R.attr.isLast,
        )
        @JvmField
        val cropRatioAttrs = intArrayOf(
            R.attr.ucrop_artv_ratio_title,
            R.attr.ucrop_artv_ratio_x,
            R.attr.ucrop_artv_ratio_y,
        )
        @JvmField
        val cropViewAttrs = intArrayOf(
            R.attr.ucrop_aspect_ratio_x,
            R.attr.ucrop_aspect_ratio_y,
            R.attr.ucrop_circle_dimmed_layer,
            R.attr.ucrop_dimmed_color,
            R.attr.ucrop_frame_color,
            R.attr.ucrop_frame_stroke_size,
            R.attr.ucrop_grid_color,
            R.attr.ucrop_grid_column_count,
            R.attr.ucrop_grid_row_count,
            R.attr.ucrop_grid_stroke_size,
            R.attr.ucrop_show_frame,
            R.attr.ucrop_show_grid,
            R.attr.ucrop_show_oval_crop_frame,
        )

        @JvmStatic
        fun postIfTouchExplorationEnabled(view: View?) {
            // A null view, or touch exploration being off, does nothing. Otherwise the runnable is
            // posted with a 1000 ms delay.
            if (view != null && isTouchExplorationEnabled(view.context)) {
                view.postDelayed(a_2(view, 11), 1000L)
            }
        }

        // Formats a date as d.MM.yyyy
        @JvmStatic
        fun formatDate(date: LocalDate): String {
            val year = date.year
            val month = date.month
            val dayOfMonth = date.dayOfMonth
            val builder = StringBuilder()
            builder.append("$dayOfMonth.")
            val monthValue = month.value
            if (monthValue < 10) {
                builder.append("0")
            }
            return builder.append(monthValue).append(".$year").toString()
        }

        // Formats a duration in nanoseconds as seconds, milliseconds or microseconds, padded to 6 chars
        @JvmStatic
        fun formatDuration(ns: Long): String {
            val s = when {
                // Negative values subtract half a unit and positive ones add it before the
                // truncating division, so results round half away from zero. The 999500 and
                // 999500000 boundaries move a value that would round to 1000 into the next unit:
                // 999499 ns gives "999 µs", while 999500 ns gives "1 ms".
                ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
                ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                ns < 999500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
                else -> "${(ns + 500000000) / 1000000000} s "
            }
            // Seconds carry a trailing space so every unit is two characters wide. %6s
            // right-aligns the text, for example "  1 ms".
            return String.format("%6s", s)
        }

        @JvmStatic
        fun openDeeplink(store: NavStateStore, uri: Uri) {
            store.dispatch(DeeplinkForward(uri, false))
        }

        @JvmStatic
        fun getItemAtPosition(
            position: Int,
            cells: List<@JvmSuppressWildcards Cell>
        ): BindableItem {
            // Cells are laid end to end. With counts 3 and 5, position 4 falls in the second cell
            // at local index 1. A position at or past the total throws IndexOutOfBoundsException.
            var count = 0
            for (adapter in cells) {
                val end = adapter.count() + count
                if (end > position) {
                    return adapter.getItem(position - count)
                }
                count = end
            }
            throw IndexOutOfBoundsException(
                "Wanted item at $position but there are only $count items"
            )
        }

        @JvmStatic
        fun resolveThemeColor(context: Context, attrRes: Int, defaultColor: Int): Int {
            val res = ThemeAttributes.resolve(attrRes, context)
            return if (res != null) {
                // A non-zero resourceId means the attribute points at a color resource, which is
                // loaded through ContextCompat; otherwise data already holds the color. An
                // unresolved attribute falls back to defaultColor.
                if (res.resourceId != 0) {
                    ContextCompat.getColor(context, res.resourceId)
                } else {
                    res.data
                }
            } else {
                defaultColor
            }
        }

        @JvmStatic
        fun resolveColorAttr(view: View, attrId: Int): Int {
            val context = view.context
            val res = ThemeAttributes.resolveOrThrow(view.context, attrId, view.javaClass.canonicalName)
            return if (res.resourceId != 0) {
                ContextCompat.getColor(context, res.resourceId)
            } else {
                res.data
            }
        }

        @JvmStatic
        fun hasTargetMode(frame: ChartFrame): Boolean {
            val target = FrameMode.TARGET
            return frame.primaryMode() == target || frame.secondaryMode() == target
        }

        @JvmStatic
        fun scaleByFontScale(value: Int, context: Context): Int {
            // Int.MAX_VALUE is returned unchanged instead of being multiplied, which would
            // overflow. Below a font scale of 1.2 the value is unchanged, from 1.2 it is doubled,
            // and so on up to five times from 1.8. A font scale of 1.3 turns 3 into 6.
            if (value == Int.MAX_VALUE) return value

            val fontScale = context.resources.configuration.fontScale
            if (fontScale < 1.2f) return value
            if (fontScale < 1.4f) return value * 2
            if (fontScale < 1.6f) return value * 3
            if (fontScale < 1.8f) return value * 4
            return value * 5
        }

        @JvmStatic
        fun findEntryByKey(key: String, entries: List<Entry>): Entry? {
            return entries.firstOrNull { it.key == key }
        }

        @JvmStatic
        fun sumVisibleHeights(cells: List<@JvmSuppressWildcards Cell>): Int {
            var sum = 0
            for (item in cells) {
                // Hidden cells add nothing to the sum.
                if (item.hidden) continue
                sum += item.size()
            }
            return sum
        }

        @JvmStatic
        fun isTouchExplorationEnabled(context: Context?): Boolean {
            // "accessibility" is the Context.ACCESSIBILITY_SERVICE name. A null context or missing
            // service gives false, and both isEnabled and touch exploration must be on.
            val manager = context?.getSystemService("accessibility") as AccessibilityManager?
            return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
        }

        // Converts the color to XYZ and treats it as light when its luminance is above 50%
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Color 0 returns false without any computation. Alpha is ignored and only the
            // luminance Y decides; X and Z are still written into the reused scratch array. White
            // gives Y = 100 and counts as light; 0x808080 gives about 21.6 and does not.
            if (color != 0) {
                val tempArray = ColorUtils.tempDouble3Array
                var xyz: DoubleArray? = tempArray.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                val sRed = red / 255.0
                // This is sRGB decoding: channel values below 0.04045 are scaled linearly, and
                // higher ones follow the 2.4 power curve.
                val linearRed = if (sRed < 0.04045) sRed / 12.92 else Math.pow((sRed + 0.055) / 1.055, 2.4)
                val sGreen = green / 255.0
                val linearGreen = if (sGreen < 0.04045) sGreen / 12.92 else Math.pow((sGreen + 0.055) / 1.055, 2.4)
                val sBlue = blue / 255.0
                val linearBlue = if (sBlue < 0.04045) sBlue / 12.92 else Math.pow((sBlue + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                val luminance = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[1] = luminance
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        // A missing property counts as not hidden.
        @JvmStatic
        fun isDescriptionHidden(data: WidgetData): Boolean =
            data.widget.property.booleanProperty("hidingDescription") ?: false

        // A null anywhere in the chain gives false.
        @JvmStatic
        fun isPromoPreview(item: PreviewItem): Boolean =
            item.preview?.target?.link?.contains("/promo?") ?: false

        @JvmStatic
        fun applyAlphaOverlay(alpha: Float, solidColor: Int, srcColor: Int): Int {
            // The source alpha is multiplied by alpha and rounded, so a source alpha of 255 with
            // alpha 0.5 gives 128.
            return ColorUtils.blendARGB(
                ColorUtils.withAlpha(srcColor, Math.round(Color.alpha(srcColor) * alpha)),
                solidColor
            )
        }

        @JvmStatic
        fun findPreferredAgreement(
            currency: String,
            agreements: ArrayList<BririTiaAgreementModel>
        ): BririTiaAgreementModel {
            // Restricted agreements are considered only when every agreement is restricted.
            // Sorting is by currency priority, then by order. An empty list makes first() throw
            // NoSuchElementException.
            val allowed = agreements.filter { !AgreementTypes.isRestricted(it.agreementType) }
            return if (allowed.isNotEmpty()) {
                allowed.sortedWith(
                    PriorityComparator<BririTiaAgreementModel>(currency).then(OrderComparator<BririTiaAgreementModel>())
                ).first()
            } else {
                agreements.sortedWith(
                    PriorityComparator<BririTiaAgreementModel>(currency).then(OrderComparator<BririTiaAgreementModel>())
                ).first()
            }
        }

        @JvmStatic
        fun interleave(a: String, b: String): String {
            // a must be as long as b or one character longer. The result alternates starting with
            // a: "ace" and "bd" give "abcde".
            val lenDiff = a.length - b.length
            if (lenDiff < 0 || lenDiff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(a.length + b.length)
            for (i in 0 until a.length) {
                builder.append(a[i])
                if (b.length > i) {
                    builder.append(b[i])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun parseDateTime(input: String): LocalDateTime? {
            return try {
                // In both patterns the date and time use '.', ' ' and ':', so a '+' or '-' is
                // taken as a zone offset and selects the pattern with Z. Input that fails to parse
                // gives null, while other exceptions still propagate.
                if (input.contains("+") || input.contains("-")) {
                    DateFormats.parseLocalDateTime(
                        "dd.MM.yyyy HH:mm:ss Z",
                        input
                    )
                } else {
                    DateFormats.parseLocalDateTime("dd.MM.yyyy HH:mm:ss", input)
                }
            } catch (e: DateTimeParseException) {
                null
            }
        }

        // Least-squares polynomial fit of degree up to 2 using a QR decomposition
        @JvmStatic
        fun solveLeastSquares(x: ArrayList<*>, y: ArrayList<*>): ArrayList<Float> {
            require(x.size == y.size) { "x and y must be the same length" }
            require(x.isNotEmpty()) { "At least one point must be provided" }
            // One point gives a constant fit, two points a line, and three or more a quadratic.
            // Coefficient i multiplies x^i.
            val order = 2.coerceAtMost(x.size - 1)
            // The result always holds three coefficients, unused ones stay zero
            val coefficients = ArrayList<Float>(3).apply {
                repeat(3) { add(0f) }
            }

            val sampleCount = x.size
            val size = order + 1
            val a = ValueStore(size, sampleCount)
            // Row i of a holds x^i for every sample, so row 0 is all ones.
            for (h in 0 until sampleCount) {
                a.setFloat(1f, 0, h)
                for (i in 1 until size) {
                    val previous = a.getFloat(i - 1, h)
                    a.setFloat((x[h] as Number).toFloat() * previous, i, h)
                }
            }

            val q = ValueStore(size, sampleCount)
            val r = ValueStore(size, size)
            // Gram-Schmidt: each row of q is made orthogonal to the earlier rows and then
            // normalised. r keeps q_j · a_i for i >= j and zero below, which gives the
            // upper-triangular system solved at the end.
            for (j in 0 until size) {
                for (h in 0 until sampleCount) {
                    q.setFloat(a.getFloat(j, h), j, h)
                }
                for (i in 0 until j) {
                    val dot = q.getRow(j).dot(q.getRow(i))
                    for (h in 0 until sampleCount) {
                        q.setFloat(q.getFloat(j, h) - q.getFloat(i, h) * dot, j, h)
                    }
                }
                val row = q.getRow(j)
                val norm = Math.sqrt(row.dot(row).toDouble()).toFloat()
                // This fails when a row of powers depends on the earlier ones. Examples are two or
                // more points sharing one x value, or all x equal to zero.
                if (norm < 1e-06) {
                    throw IllegalArgumentException(
                        "Vectors are linearly dependent or zero so no solution. " +
                                "TODO(jdoe), actually determine what this means"
                    )
                }
                val inverseNorm = 1f / norm
                for (h in 0 until sampleCount) {
                    q.setFloat(q.getFloat(j, h) * inverseNorm, j, h)
                }
                for (i in 0 until size) {
                    r.setFloat(if (i < j) 0f else q.getRow(j).dot(a.getRow(i)), j, i)
                }
            }

            val weights = Vector(sampleCount)
            for (h in 0 until sampleCount) {
                (weights.values as Array<Float>)[h] = (y[h] as Number).toFloat() * 1f
            }
            val last = size - 1
            // Back substitution runs from the highest coefficient down. Coefficient i is q_i · y,
            // minus the already solved higher coefficients times r, divided by r(i, i). Points (0,
            // 1) and (1, 3) give [1, 2, 0], that is y = 1 + 2x.
            for (i in last downTo 0) {
                coefficients[i] = q.getRow(i).dot(weights)
                val next = i + 1
                if (next <= last) {
                    var j = last
                    while (true) {
                        val current = coefficients[i]
                        val factor = r.getFloat(i, j)
                        coefficients[i] = current - coefficients[j] * factor
                        if (j == next) break
                        j--
                    }
                }
                coefficients[i] = coefficients[i] / r.getFloat(i, i)
            }
            return coefficients
        }

        @JvmStatic
        fun formatTotalPrice(info: GiftForSellInfo, amount: BigDecimal, scale: Int?): String? {
            // The amount is rounded half-up to whole units before multiplying, so price 10 with
            // amount 2.5 gives 30. The total is rescaled, again half-up, only when scale is given.
            // The currency is always RUB.
            var total = info.price.multiply(amount.setScale(0, RoundingMode.HALF_UP))
            if (scale != null) {
                total = total.setScale(scale, RoundingMode.HALF_UP)
            }
            val currency = Currency.getInstance("RUB")
            return MoneyFormatter.format(Money2(total, currency), 0, 3)
        }

        @JvmStatic
        fun pickAgreement(
            excludedNumber: String,
            preferredNumber: String,
            agreements: List<BririTiaAgreementModel>
        ): Pair<BririTiaAgreementModel, List<BririTiaAgreementModel>> {
            // The excluded agreement is dropped from both the choice and the returned list.
            // Without a preferred match the first remaining agreement is taken, and an empty
            // remainder throws NoSuchElementException.
            val remaining = agreements.filter { it.agreementNumber != excludedNumber }
            val selected = remaining.firstOrNull { it.agreementNumber == preferredNumber }
                ?: remaining.first { it.agreementNumber != excludedNumber }
            return selected to remaining
        }

        // Removes a key (and value, when given) from a compact hash table; returns the entry index or -1
        @JvmStatic
        fun removeEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            val hash = ViewModelScopes.hashOf(key)
            val tableIndex = hash and mask
            // The table holds an entry index plus one, so 0 marks an empty bucket while entry
            // indices start at 0.
            var next = readUnsigned(tableIndex, table)
            if (next == 0) {
                return -1
            }
            // Each entries slot packs two things: the next link (index plus one) in the bits under
            // mask, and hash bits in the bits above it. Comparing the high bits first skips most
            // equals calls. With mask 0xFF, a hash of 0x1234 starts at bucket 0x34 and matches
            // only entries whose high bits are 0x1200.
            val hashPrefixMask = mask.inv()
            val hashPrefix = hash and hashPrefixMask
            var lastEntryIndex = -1
            while (true) {
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                // When values is null only the key has to match; otherwise key and value must both
                // match.
                if ((entry and hashPrefixMask) == hashPrefix &&
                    ObjectUtils.equal(key, keys[entryIndex]) &&
                    (values == null || ObjectUtils.equal(value, values[entryIndex]))
                ) {
                    // A head entry is unlinked by storing its successor in the table. Otherwise
                    // the predecessor's link bits are rewritten and its hash bits kept. The
                    // removed slot itself is left as is; the returned index tells the caller which
                    // slot it was.
                    val newNext = entry and mask
                    if (lastEntryIndex == -1) {
                        writeUnsigned(table, tableIndex, newNext)
                    } else {
                        entries[lastEntryIndex] = (newNext and mask) or (entries[lastEntryIndex] and hashPrefixMask)
                    }
                    return entryIndex
                }
                next = entry and mask
                if (next == 0) {
                    return -1
                }
                lastEntryIndex = entryIndex
            }
        }

        @JvmStatic
        fun segmentIndexOf(
            string: SegmentedByteString,
            pos: Int
        ): Int {
            // The first segments.size entries of directory are cumulative end offsets. Searching
            // for pos + 1 finds the segment whose end lies past pos. With segment sizes 3 and 4
            // the directory starts [3, 7]. For pos 2 the key 3 is found at index 0. For pos 3 the
            // key 4 is not found and a ends at 1, which is segment 1.
            val offsets = string.directory
            val key = pos + 1
            var a = 0
            var b = string.segments.size - 1
            while (a <= b) {
                // ushr 1 halves the sum as unsigned, so the midpoint stays right even if a + b
                // passes Int.MAX_VALUE.
                val m = (a + b) ushr 1
                when {
                    offsets[m] < key -> a = m + 1
                    offsets[m] > key -> b = m - 1
                    else -> return m
                }
            }
            // Not found: the insertion point is returned
            return (-a - 1).inv()
        }

        @JvmStatic
        fun readUnsigned(index: Int, storage: Any): Int {
            if (storage is ByteArray) {
                // Masking undoes sign extension, so stored values 128..255 (or 32768..65535 for
                // shorts) read back unsigned. A byte holding -1 reads as 255.
                return storage[index].toInt() and 0xFF
            }
            if (storage is ShortArray) {
                return storage[index].toInt() and 0xFFFF
            }
            return (storage as IntArray)[index]
        }

        @JvmStatic
        fun writeUnsigned(storage: Any, index: Int, slot: Int) {
            if (storage is ByteArray) {
                // toByte and toShort keep only the low bits. slot must fit the unsigned range of
                // the array type, or it reads back truncated.
                storage[index] = slot.toByte()
            } else if (storage is ShortArray) {
                storage[index] = slot.toShort()
            } else {
                (storage as IntArray)[index] = slot
            }
        }

        @JvmStatic
        fun throwIfFatal(error: Throwable) {
            // VirtualMachineError, ThreadDeath and LinkageError are rethrown so a catch-all
            // handler does not swallow them. Any other throwable returns normally for the caller
            // to handle.
            if (error is VirtualMachineError) {
                throw error
            }
            if (error is ThreadDeath) {
                throw error
            }
            if (error is LinkageError) {
                throw error
            }
        }

        @JvmStatic
        fun toAccountInfo(account: Account): AccountShortInfo = AccountShortInfo(
            account.id,
            account.agreementNumber,
            account.agreementName,
            account.marketType
        )

        // Packs two floats into a long: x in the high 32 bits, y in the low 32 bits
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val xBits = x.toBits().toLong()
            // y's bits are masked to 32 so that a negative y, whose sign extension would fill the
            // upper half, cannot overwrite x.
            return (y.toBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        @JvmStatic
        fun formatMoney(currency: String, amount: BigDecimal): String {
            return Money(amount, currency, 0, 12).format()
        }

        @JvmStatic
        fun displayScale(context: Context): Density {
            val density = context.resources.displayMetrics.density
            val fontScale = context.resources.configuration.fontScale
            return Density(density, fontScale)
        }

        /**
         * Builds an [AgreementVO] for the agreement and the selected currency.
         *
         * IIS agreements get [AgreementActionType.IIS_UNAVAILABLE_ACTION]; otherwise the action depends on
         * the currency flags and on whether a blocked amount is present.
         */
        @JvmStatic
        fun buildCurrencyActionInfo(
            agreement: BririTiaAgreementModel,
            currencyModel: BririTiaWithdrawCurrencyModel
        ): AgreementVO {
            // A null isoCode falls back to RUB, and an unknown code makes Currency.getInstance
            // throw IllegalArgumentException.
            val actualCurrency = currencyModel.isoCode ?: "RUB"
            val currency = Currency.getInstance(actualCurrency)
            val blockSum = agreement.blockSumByCurrency(currency.currencyCode)
            val agreementType = agreement.agreementType
            return AgreementVO(
                agreement.agreementName,
                agreement.agreementNumber,
                AmountFormatter.formatAmount(agreement.freeSumByCurrency(currency.currencyCode)),
                AmountFormatter.formatAmount(blockSum),
                agreementType == NonTradeAgreementType.IIS,
                currency.symbol,
                when (agreementType) {
                    NonTradeAgreementType.IIS -> AgreementActionType.IIS_UNAVAILABLE_ACTION
                    else -> if (!currencyModel.outFlg && currencyModel.tradeFlg) {
                        AgreementActionType.CURRENCY_SELL_ACTION
                    } else if (!currencyModel.outFlg && !currencyModel.tradeFlg) {
                        AgreementActionType.CURRENCY_UNAVAILABLE_ACTION
                    } else if (DecimalUtils.hasAmount(blockSum)) {
                        AgreementActionType.BALANCE_DETAIL_ACTION
                    } else {
                        AgreementActionType.DEFAULT_ACTION
                    }
                }
            )
        }

        @JvmStatic
        fun fontFamilyOf(vararg fonts: Font): FontList = FontList(fonts.asList())

        /**
         * Finds the currency code matching the ISO code of [currency].
         *
         * @throws NoSuchElementException if no matching currency code is found.
         */
        @JvmStatic
        fun findCurrencyCode(currency: BririTiaWithdrawCurrencyModel): CurrencyVO {
            val name = currency.isoCode
            return CurrencyCode.values().first { it.isoCode == currency.isoCode }
                .let {
                    CurrencyVO(name, it.symbol)
                }
        }

        // Packs two ints into a long: x in the high 32 bits, y in the low 32 bits
        @JvmStatic
        fun packInts(x: Int, y: Int): Long {
            // The mask keeps a negative y out of the high half: packInts(1, -1) gives
            // 0x00000001FFFFFFFF, while without the mask the result would be -1.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        @JvmStatic
        fun repack(packed: Long): Long {
            return s_2.h((packed shr 32).toInt(), IntOffset.getY(packed))
        }

        @JvmStatic
        fun subtract(money: Money2?, another: Money2?): MoneyDiff? {
            // Null is returned when either side is missing, the currencies differ, or either side
            // is zero. A zero another would otherwise mean dividing by zero.
            if (money == null || another == null) {
                return null
            }
            val currency = money.currency
            if (currency != another.currency) {
                return null
            }
            val value = money.value
            val anotherValue = another.value
            return when {
                DecimalUtils.isZero(value) || DecimalUtils.isZero(anotherValue) -> null
                else -> {
                    val difference: BigDecimal = value.subtract(anotherValue)
                    // The percentage is difference / another at scale 4 times PERCENT_FACTOR, so
                    // it is relative to another, not to money.
                    val delta = DecimalUtils.normalize(
                        DecimalUtils.divide(difference, anotherValue, 4).multiply(DecimalUtils.PERCENT_FACTOR)
                    ).stripTrailingZeros()
                    MoneyDiff(
                        Money2(DecimalUtils.normalize(difference).stripTrailingZeros(), currency),
                        delta
                    )
                }
            }
        }

        @JvmStatic
        fun formatMinutesSeconds(duration: Duration, format: String): String {
            // toComponents gives whole minutes and the remaining seconds. Seconds under 10 are
            // passed as a zero-padded String and the rest as an Int, so format must accept either,
            // for example with %s. 125 seconds gives 2 and "05".
            val (minutes, seconds) = duration.toComponents { minutes, seconds, _ -> minutes to seconds }
            return String.format(format, minutes, if (seconds < 10) "0$seconds" else seconds)
        }

        @JvmStatic
        fun createDefaultState(): StateHolder {
            return StateHolder(0)
        }

        // Returns 1 when both values are equal, 0 otherwise
        @JvmStatic
        fun isEqualInt(a: Int, b: Int): Int {
            val diff = a xor b
            // When diff is 0, both diff.inv() and diff - 1 are all ones, so the sign bit is set.
            // For any other diff, one of the two has a clear sign bit. On an Int the shift
            // distance 63 is masked to 31, so this reads the sign bit as 1 or 0.
            return (diff.inv() and (diff - 1)) ushr 63
        }

        @JvmStatic
        fun logFormatted(task: Task, queue: TaskQueue, message: String) {
            // %-22s left-aligns the message in 22 columns so task names line up in the log.
            TaskRunner.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
        }

        // Returns 1 when a > b, 0 otherwise
        @JvmStatic
        fun isGreaterThan(a: Int, b: Int): Int {
            // The subtraction is done in Long so it cannot overflow. b - a is negative exactly
            // when a > b, and ushr 63 keeps only that sign bit. For a = Int.MAX_VALUE and b =
            // Int.MIN_VALUE an Int difference would wrap; the Long one gives 1.
            return ((b.toLong() - a) ushr 63).toInt()
        }

        @JvmStatic
        fun addPointerEvent(tracker: VelocityTracker, change: PointerInputChange) {
            val isDown = LifecycleScopes.isDownEvent(change)
            val position = change.position
            if (isDown) {
                // A down event starts a new track. The accumulator restarts at the down position
                // and both ring buffers are cleared, so samples from the previous gesture are not
                // used.
                tracker.currentPointerPositionAccumulator = position
                val xTracker = tracker.xVelocityTracker
                xTracker.samples.fill(null)
                xTracker.index = 0
                val yTracker = tracker.yVelocityTracker
                yTracker.samples.fill(null)
                yTracker.index = 0
            }

            // Historical samples precede the current one and are added first, which keeps the
            // buffers in time order. Each step adds the delta from the previous position to the
            // accumulator instead of storing the raw position.
            val historical: List<HistoricalChange> = change.historical ?: emptyList()
            val historicalSize = historical.size

            var prevPosition = change.previousPosition
            for (i in 0 until historicalSize) {
                val historicalChange = historical[i]
                val delta = Offset.minus(historicalChange.position, prevPosition)
                val accumulated = Offset.plus(tracker.currentPointerPositionAccumulator, delta)
                tracker.currentPointerPositionAccumulator = accumulated
                val historicalTime = historicalChange.uptimeMillis

                val x = Offset.getX(accumulated)
                val xTracker = tracker.xVelocityTracker
                // This is a twenty-slot ring buffer. The index is advanced before writing, so
                // after each write it points at the newest sample. Existing slot objects are
                // updated in place rather than reallocated.
                val xIndex = (xTracker.index + 1) % 20
                xTracker.index = xIndex
                val xSamples = xTracker.samples
                val xSample = xSamples[xIndex]
                if (xSample == null) {
                    xSamples[xIndex] = TimedDataPoint(x, historicalTime)
                } else {
                    xSample.time = historicalTime
                    xSample.value = x
                }

                val y = Offset.getY(accumulated)
                val yTracker = tracker.yVelocityTracker
                val yIndex = (yTracker.index + 1) % 20
                yTracker.index = yIndex
                val ySamples = yTracker.samples
                val ySample = ySamples[yIndex]
                if (ySample == null) {
                    ySamples[yIndex] = TimedDataPoint(y, historicalTime)
                } else {
                    ySample.time = historicalTime
                    ySample.value = y
                }
                prevPosition = historicalChange.position
            }

            val delta = Offset.minus(position, prevPosition)
            val accumulated = Offset.plus(tracker.currentPointerPositionAccumulator, delta)
            tracker.currentPointerPositionAccumulator = accumulated
            val time = change.uptimeMillis

            val x = Offset.getX(accumulated)
            val xTracker = tracker.xVelocityTracker
            // This is the same update as in the loop, applied to the change's own position and
            // time.
            val xIndex = (xTracker.index + 1) % 20
            xTracker.index = xIndex
            val xSamples = xTracker.samples
            val xSample = xSamples[xIndex]
            if (xSample == null) {
                xSamples[xIndex] = TimedDataPoint(x, time)
            } else {
                xSample.time = time
                xSample.value = x
            }

            val y = Offset.getY(accumulated)
            val yTracker = tracker.yVelocityTracker
            val yIndex = (yTracker.index + 1) % 20
            yTracker.index = yIndex
            val ySamples = yTracker.samples
            val ySample = ySamples[yIndex]
            if (ySample == null) {
                ySamples[yIndex] = TimedDataPoint(y, time)
            } else {
                ySample.time = time
                ySample.value = y
            }
        }

        // Returns 1 when a < b, 0 otherwise
        @JvmStatic
        fun isLessThan(a: Int, b: Int): Int {
            // This uses the same sign-bit trick with the operands swapped: a - b in Long is
            // negative only when a < b.
            return ((a.toLong() - b) ushr 63).toInt()
        }

        @JvmStatic
        fun validateMinMaxLines(minLines: Int, maxLines: Int) {
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        // Appends "?,?,...,?" with the given number of placeholders
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // A count of 0 or less appends nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun openRawSource(resources: Resources, id: Int): BufferedRawSource {
            val source = FileSinks.source(resources.openRawResource(id))
            return BufferedRawSource(source)
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(size: Int) {
            // Zero passes; only negative sizes throw.
            if (size < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun withScaledAlpha(color: Int, scale: Int): Int {
            // scale works on a 0..255 range, and integer division truncates. Alpha 255 with scale
            // 128 gives 128; alpha 200 with scale 128 gives 100.
            return ColorUtils.withAlpha(color, Color.alpha(color) * scale / 255)
        }

        // Feature toggles are keyed by name, so with duplicate names the last toggle wins. A
        // missing notification gives a null message.
        @JvmStatic
        fun toDomainConfig(data: CoordinatorInfoData): CoordinatorInfo =
            CoordinatorInfo(
                data.domains.map { domain ->
                    Domain2(
                        domain.name,
                        domain.featureToggles.map { toggle ->
                            FeatureToggle2(toggle.name, toggle.isActive, toggle.options)
                        }.associateBy { it.name },
                        domain.config
                    )
                },
                data.notification?.let {
                    AdditionalMessage(it.code, it.message, it.title)
                }
            )

        @JvmStatic
        fun deepCopy(vector: AnimationVector): AnimationVector {
            // The copy's own size bounds the loop, so vector must have at least that many
            // components.
            val copy = vector.newVector()
            val size = copy.size()
            for (i in 0 until size) {
                copy.set(i, vector.get(i))
            }
            return copy
        }

        // Allocates the smallest unsigned array type able to hold the given power-of-two table size
        @JvmStatic
        fun createTable(buckets: Int): Any {
            // This rejects 0, 1, anything above 2^30, and any non-power of two such as 96.
            if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
                throw IllegalArgumentException(
                    StringBuilder(52).append("must be power of 2 between 2^1 and 2^30: ").append(buckets).toString()
                )
            }
            // Up to 256 buckets get a ByteArray, up to 65536 a ShortArray, and anything larger an
            // IntArray; 512 buckets therefore get a ShortArray. readUnsigned and writeUnsigned
            // dispatch on this runtime type.
            if (buckets <= 256) {
                return ByteArray(buckets)
            }
            if (buckets <= 65536) {
                return ShortArray(buckets)
            }
            return IntArray(buckets)
        }

        // Maps 0..63 to the URL-safe Base64 alphabet without branching on the value
        @JvmStatic
        fun encodeBase64Digit(value: Int): Byte {
            val isLess26 = isLessThan(value, 26)
            val isBetween26And51 = isGreaterThan(value, 25) and isLessThan(value, 52)
            val isBetween52And61 = isGreaterThan(value, 51) and isLessThan(value, 62)
            val isEqual62 = isEqualInt(value, 62)
            val isEqual63 = isEqualInt(value, 63)
            val upper = value + 0 + 65
            val lower = value - 26 + 97
            val digit = value - 52 + 48
            // Each flag minus 1 is 0 when the flag is 1 and all ones when it is 0, so (mask and x)
            // xor x gives x for a set flag and 0 otherwise. For 0..63 exactly one flag is set, so
            // or-ing the five terms picks one candidate. A value of 64 or more sets no flag and
            // gives 0.
            return ((digit xor ((0 xor digit) and (isBetween52And61 - 1))) or
                    ((((isLess26 - 1) and (0 xor upper)) xor upper) or
                            (((isBetween26And51 - 1) and (0 xor lower)) xor lower)) or
                    (((isEqual62 - 1) and 0x2d) xor 0x2d) or
                    (((isEqual63 - 1) and 0x5f) xor 0x5f)).toByte()
        }

        // Joins the elements; flag bits select the default separator, prefix, postfix, limit,
        // truncation marker and transform
        @JvmStatic
        fun joinElements(
            list: ArrayList<*>,
            separator: String,
            transform: ((Any?) -> CharSequence?)?,
            flags: Int
        ): String {
            var sep = separator
            if ((flags and 1) != 0) {
                sep = ", "
            }
            val prefix: String? = if ((flags and 2) != 0) "" else null
            val postfix: String? = if ((flags and 4) != 0) "" else null
            val limit = if ((flags and 8) != 0) -1 else 0
            val truncated: String? = if ((flags and 0x10) != 0) "..." else null
            var mapper = transform
            if ((flags and 0x20) != 0) {
                mapper = null
            }
            val builder = StringBuilder()
            builder.append(prefix as CharSequence?)
            var count = 0
            for (i in 0 until list.size) {
                val element = list[i]
                // The separator is appended before the limit check, so a truncation marker always
                // follows a separator.
                count++
                if (count > 1) {
                    builder.append(sep as CharSequence)
                }
                if (limit >= 0 && count > limit) {
                    break
                }
                if (mapper != null) {
                    builder.append(mapper.invoke(element))
                } else {
                    var isText = true
                    // With no transform, null elements and CharSequences are appended directly,
                    // Chars as single characters, and anything else through toString.
                    if (element != null) {
                        isText = element is CharSequence
                    }
                    if (isText) {
                        builder.append(element as CharSequence?)
                    } else if (element is Char) {
                        builder.append(element)
                    } else {
                        builder.append(element.toString() as CharSequence)
                    }
                }
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncated as CharSequence?)
            }
            builder.append(postfix as CharSequence?)
            return builder.toString()
        }

        @JvmStatic
        fun findAgreement(number: String, agreements: List<BririTiaAgreementModel>): BririTiaAgreementModel? {
            return agreements.firstOrNull { it.agreementNumber == number }
        }

        @JvmStatic
        fun stripQuotes(value: String): String {
            return value.replace("\"", "")
                .replace("'", "")
                .replace("«", "")
                .replace("»", "")
                .replace("\$", "\$")
        }
    }
}
