package androidx.activity

import amountformat.formatAmount
import app.portfolio.model2.AccountShortInfo
import app.util4.AmountFormatter
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.cells.BindableItem
import app.cells.Cell
import preview2.PreviewItem
import coil.size.Dimension
import coil.size.Size
import androidx.core.content.ContextCompat
import coordinator.model.CoordinatorInfo
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import decimals.DecimalUtils
import app.geometry2.Offset
import app.graphics.ColorUtils
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType
import inv.feature.promotions.api.domain.model.GiftForSellInfo
import inv.library.coordinator.impl.data.model.CoordinatorInfoData
import inv.library.navigation.deeplink.DeeplinkForward
import inv.network.entity.account.Account
import inv.util.format.Money
import metrics.TimedDataPoint
import metrics.ValueStore
import metrics.Vector
import app.money2.Money2
import app.money2.MoneyDiff
import navstate.NavStateStore
import app.briritia.model.BririTiaAgreementModel
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.utils.booleanProperty
import app.state4.StateHolder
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
 * Helpers of many screens. The members that need files not yet in the build wait in
 * wip/src/main/java/androidx/activity/T2Outlines.kt, moved there unchanged.
 */
class t_2 {

    companion object {
        /** The first of values in currencyCode, or null when there is none. */
        @JvmStatic
        fun J(currencyCode: String, values: List<app.widget.base.FortsValue>): app.widget.base.FortsValue? =
            values.firstOrNull { it.currencyCode == currencyCode }

        /** An amount with its currency, as Money formats it. */
        @JvmStatic
        fun d0(currencyCode: String, amount: BigDecimal): String = Money(amount, currencyCode).format()

        /** Upcoming payouts by pay date, then by company name, case ignored. */
        @JvmField
        val a: Comparator<portfolio.payout.UpcomingPayout> = compareBy<portfolio.payout.UpcomingPayout> { it.payDate }
            .thenBy { it.companyName.lowercase(java.util.Locale.ROOT) }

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
        fun isTouchExplorationEnabled(context: Context?): Boolean {
            // "accessibility" is the Context.ACCESSIBILITY_SERVICE name. A null context or missing
            // service gives false, and both isEnabled and touch exploration must be on.
            val manager = context?.getSystemService("accessibility") as AccessibilityManager?
            return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
        }

        // A missing property counts as not hidden.
        @JvmStatic
        fun isDescriptionHidden(data: WidgetData): Boolean =
            data.widget.property.booleanProperty("hidingDescription") ?: false

        /** [isDescriptionHidden] under the name that the form fields' presenters call. */
        @JvmStatic
        fun N(data: WidgetData): Boolean = isDescriptionHidden(data)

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

        // Packs two ints into a long: x in the high 32 bits, y in the low 32 bits
        @JvmStatic
        fun packInts(x: Int, y: Int): Long {
            // The mask keeps a negative y out of the high half: packInts(1, -1) gives
            // 0x00000001FFFFFFFF, while without the mask the result would be -1.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        @JvmStatic
        fun formatMinutesSeconds(duration: Duration, format: String): String {
            // toComponents gives whole minutes and the remaining seconds. Seconds under 10 are
            // passed as a zero-padded String and the rest as an Int, so format must accept either,
            // for example with %s. 125 seconds gives 2 and "05".
            val (minutes, seconds) = duration.toComponents { minutes, seconds, _ -> minutes to seconds }
            return String.format(format, minutes, if (seconds < 10) "0$seconds" else seconds)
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

        // Returns 1 when a > b, 0 otherwise
        @JvmStatic
        fun isGreaterThan(a: Int, b: Int): Int {
            // The subtraction is done in Long so it cannot overflow. b - a is negative exactly
            // when a > b, and ushr 63 keeps only that sign bit. For a = Int.MAX_VALUE and b =
            // Int.MIN_VALUE an Int difference would wrap; the Long one gives 1.
            return ((b.toLong() - a) ushr 63).toInt()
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

        /**
         * Number of items that the visible cells of [cells] show together; hidden cells add
         * nothing.
         */
        @JvmStatic
        fun sumVisibleHeights(cells: List<Cell>): Int {
            var sum = 0
            for (item in cells) {
                // Hidden cells add nothing to the sum.
                if (item.hidden) continue
                sum += item.getCount()
            }
            return sum
        }

        // Feature toggles are keyed by name, so with duplicate names the last toggle wins. A
        // missing notification gives a null message.
        @JvmStatic
        internal fun toDomainConfig(data: CoordinatorInfoData): CoordinatorInfo =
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

        // A null anywhere in the chain gives false.
        @JvmStatic
        fun isPromoPreview(item: PreviewItem): Boolean =
            item.preview?.link?.link?.contains("/promo?") ?: false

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

        /**
         * The recipients for a transfer from agreementNumber: every agreement but that one, and
         * among them the one numbered toAgreementNumber, else the first. With no other agreement
         * left, the first of all stands in and the list is empty.
         */
        @JvmStatic
        fun V(
            agreementNumber: String,
            toAgreementNumber: String?,
            agreements: List<app.briritia.model.BririTiaAgreementModel>,
        ): Pair<app.briritia.model.BririTiaAgreementModel, List<app.briritia.model.BririTiaAgreementModel>> {
            val others = agreements.filter { it.agreementNumber != agreementNumber }
            val chosen = others.firstOrNull { it.agreementNumber == toAgreementNumber }
                ?: others.firstOrNull()
                ?: agreements.first()
            return chosen to others
        }

        /**
         * The agreement a money operation starts from when none is asked for: the one with the
         * most free money in the currency, the first of equals.
         */
        @JvmStatic
        fun Q(currencyCode: String, agreements: List<app.briritia.model.BririTiaAgreementModel>): app.briritia.model.BririTiaAgreementModel =
            agreements.reduce { best, next ->
                if (next.freeSumByCurrency(currencyCode) > best.freeSumByCurrency(currencyCode)) next else best
            }

        /** The agreement numbered agreementNumber, or null when none is. */
        @JvmStatic
        fun y(agreementNumber: String?, agreements: List<app.briritia.model.BririTiaAgreementModel>): app.briritia.model.BririTiaAgreementModel? =
            agreements.firstOrNull { it.agreementNumber == agreementNumber }

        /**
         * A withdrawal currency as its chip shows it: the ISO code and the icon of the first
         * CurrencyCode whose prefix the code holds (none for an unknown code).
         */
        @JvmStatic
        fun f0(currency: briritia.withdraw.BririTiaWithdrawCurrencyModel): inv.briritia.vo.CurrencyVO {
            val code = enumValues<inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode>()
                .firstOrNull { currency.isoCode.contains(it.prefix) }
            return inv.briritia.vo.CurrencyVO(currency.isoCode, code?.icon)
        }

        /**
         * A withdrawal agreement card in the currency: its free and blocked sums, and what its link
         * does (IIS agreements cannot withdraw, a blocked sum opens the details).
         */
        @JvmStatic
        fun e0(agreement: app.briritia.model.BririTiaAgreementModel, currency: briritia.withdraw.BririTiaWithdrawCurrencyModel): inv.briritia.vo.AgreementVO {
            val isIis = agreement.agreementType == inv.feature.nontrade.impl.domain.model.NonTradeAgreementType.IIS
            val blocked = agreement.blockSumByCurrency(currency.isoCode)
            val action = when {
                isIis -> inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType.IIS_UNAVAILABLE_ACTION
                blocked.signum() > 0 -> inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType.BALANCE_DETAIL_ACTION
                else -> inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType.NONE_ACTION
            }
            return inv.briritia.vo.AgreementVO(
                agreement.agreementName,
                agreement.agreementNumber,
                agreement.freeSumByCurrency(currency.isoCode).formatAmount(),
                blocked.formatAmount(),
                isIis,
                java.util.Currency.getInstance(currency.isoCode).symbol,
                action,
            )
        }

        /** Moves the accessibility focus to view, so that TalkBack reads it out. */
        @JvmStatic
        fun A(view: View) {
            view.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
