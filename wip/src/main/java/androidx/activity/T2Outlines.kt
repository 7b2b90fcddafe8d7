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
 * Moved unchanged out of t_2 (androidx/activity/t_2.kt): its bitmap, request-limit and output
 * callbacks and the helpers that need files not yet in the build, so that t_2 can join it.
 * Their callers are all on the list and still name them t_2.<first-commit name>; when one comes
 * off the list it calls the member here.
 *
 * The overrides keep no state of their own. The bitmap checks read only their arguments and
 * FileCountLimiter's shared fields, and the remaining callbacks do nothing.
 */
class T2Outlines : Marker, BitmapPolicy, OutputProvider {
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

        @JvmStatic
        fun postIfTouchExplorationEnabled(view: View?) {
            // A null view, or touch exploration being off, does nothing. Otherwise the runnable is
            // posted with a 1000 ms delay.
            if (view != null && isTouchExplorationEnabled(view.context)) {
                view.postDelayed(a_2(view, 11), 1000L)
            }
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
        fun findEntryByKey(key: String, entries: List<Entry>): Entry? {
            return entries.firstOrNull { it.key == key }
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
        fun createDefaultState(): StateHolder {
            return StateHolder(0)
        }

        @JvmStatic
        fun logFormatted(task: Task, queue: TaskQueue, message: String) {
            // %-22s left-aligns the message in 22 columns so task names line up in the log.
            TaskRunner.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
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

        @JvmStatic
        fun openRawSource(resources: Resources, id: Int): BufferedRawSource {
            val source = FileSinks.source(resources.openRawResource(id))
            return BufferedRawSource(source)
        }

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
    }
}
