/*
 * Stateless helpers grouped by no common theme. They write packed ints into a node table of five
 * ints per node, copy Any arrays while dropping one slot or adding or dropping a key-value pair,
 * and render clock-style durations. They also build amount and rate text with its accessibility
 * text, search snapshot entries, keep pooling listener holders in a view tag, and temporarily
 * shift a pointer event's MotionEvent. The object holds no state. The only calls between its
 * methods are formatDuration to twoDigits, insertionPoint to binarySearchOffset and
 * disposePoolingListeners to getPoolingContainerListener.
 */
package app.support.util

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import androidx.activity.r_2
import androidx.compose.foundation.gestures.b_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.a_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.c_2
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.core.view.ViewKt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v_2
import androidx.recyclerview.widget.RecyclerView
import app.converter.ObjectSerializer
import app.currency3.UiHelpers
import decimals.DecimalUtils
import app.density.Density
import app.geometry2.Offset
import app.graphics.CancelOrderDetailsMapper
import app.graphics.ContentFragmentAdapter
import app.graphics.DividendDataAdapter
import app.hash.ModelMapper
import app.http.HttpHeader
import app.lifecycle.DateFormats
import app.money2.Money as Money2
import app.money2.format
import app.motion.DefaultScrollFlingSpec
import app.motion.ScrollFlingSpec
import app.parser.ValueParser
import app.pooling.PoolingContainerListener
import app.pooling.PoolingContainerListenerHolder
import app.render.ComponentBinder
import app.style.BondInfo
import app.text5.TextLine
import inv.feature.chat.api.domain.model.NewChatMessageType
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.promotions.api.domain.model.GiftInstrument
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import inv.network.entity.currency.CurrencyType
import inv.network.entity.portfolio.AmountDetailed
import inv.util.format.Money
import inv.util.instruments.MarketType
import market.currency.MarketCurrencyViewState
import pointer.input.InternalPointerEvent
import pointer.input.PointerEventHolder
import ru.melrano.investor.R
import scroll.fling.FlingAnimation
import scroll.fling.ScrollFriction
import share.app.entity.AccountPositions
import snapshot.SnapshotEntry
import text.motion.FontFamilyRef
import unnamed.CommonUtils2
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Currency
import java.util.Locale
import kotlin.collections.ArraysKt
import kotlin.math.roundToInt
import kotlin.text.StringsKt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Moved unchanged out of FragmentResults (app/support/util/FragmentResults.kt): the companion
 * members that reach library internals under made-up names or files far from the cache library,
 * so that FragmentResults, the cache's fallback serializer, can join the build. Their callers are
 * still listed.
 */
object FragmentResultsOutlines {
        /**
         * Writes key into slot 3 of the node's five-int record, so node 2 uses nodes[13]. The
         * condition key >= 0 is passed to ComposerKt.f first. An index past the end of the table
         * throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun setNodeKey(index: Int, key: Int, nodes: IntArray) {
            ComposerKt.f(key >= 0)
            nodes[index * 5 + 3] = key
        }

        /**
         * Pads to at least two characters. Any negative value gives "00", 0 to 9 go through r_2.d
         * with a "0" prefix, and 10 or more print as they are, so 125 stays "125" and is not cut.
         */
        @JvmStatic
        fun twoDigits(l: Long): String {
            return if (l < 0) "00" else if (l < 10) r_2.d("0", l) else l.toString()
        }

        /**
         * Renders milliseconds as clock text and adds the hour field only when there is at least
         * one whole hour. For example, 3,725,000 ms is 1 h 2 min 5 s and gives "01:02:05", while
         * 65,000 ms gives "01:05". Hours come from inWholeHours and are not capped, while minutes
         * and seconds are the 0 to 59 parts from toComponents.
         */
        @JvmStatic
        fun formatDuration(l: Long): String {
            val duration: Duration = l.toDuration(DurationUnit.MILLISECONDS)
            val hours: Long = duration.inWholeHours
            val minutes: Int = duration.toComponents { h, m, s, ns -> m }
            val seconds: Int = duration.toComponents { h, m, s, ns -> s }
            duration.toComponents { h, m, s, ns -> ns }
            if (hours > 0) {
                return String.format("%s:%s:%s", twoDigits(hours), twoDigits(minutes.toLong()), twoDigits(seconds.toLong()))
            }
            return String.format("%s:%s", twoDigits(minutes.toLong()), twoDigits(seconds.toLong()))
        }

        /**
         * Returns the visible amount line and its spoken counterpart as (text, content
         * description), reusing the same formatted quantity in both. The rate part is added only
         * when rate and currency are both non-null. Otherwise the visible text ends with "." while
         * the description still ends after the " ," separator.
         */
        @JvmStatic
        fun buildAmountDescriptions(context: Context, amount: BigDecimal, currency: Currency?, rate: BigDecimal?): Pair<String, String> {
            val dot: String = context.resources.getString(R.string.dot_text)
            val textBuilder: SpannableStringBuilder = SpannableStringBuilder()
            val contentDescriptionBuilder: StringBuilder = StringBuilder()
            val quantity: String = CommonUtils2.formatNumber(amount, 2, 0, false, null, 8)
            textBuilder.append(context.resources.getString(R.string.completion_trade_format_info_amount, quantity))
            contentDescriptionBuilder.append(context.resources.getString(R.string.portfolio_cell_count_content_description))
            contentDescriptionBuilder.append(" ")
            contentDescriptionBuilder.append(DateFormats.toAccessibleText(quantity))
            contentDescriptionBuilder.append("  ")
            // The plural form is chosen from amount.toInt(), which drops the fraction, so 2.7
            // pieces picks the form for 2.
            contentDescriptionBuilder.append(context.resources.getQuantityString(R.plurals.count_pieces_simple_plurals, amount.toInt()))
            contentDescriptionBuilder.append(" ,")
            if (rate != null && currency != null) {
                val formattedRate: String = format(app.money2.Money(rate, currency), 0, 3)
                val textPart: String = " " + dot + " " + formattedRate
                textBuilder.append(textPart)
                contentDescriptionBuilder.append(context.resources.getString(R.string.portfolio_cell_exrate_content_description) + " " + DateFormats.toAccessibleText(textPart) + " .")
            } else {
                textBuilder.append(".")
            }
            return Pair(textBuilder.toString(), contentDescriptionBuilder.toString())
        }

        /**
         * Places the holder at the node's position rounded to whole pixels and keeps its measured
         * size, so the holder must already be measured. A position of (10.6, 3.2) with a 100 by 50
         * measurement gives layout(11, 3, 111, 53).
         */
        @JvmStatic
        fun layoutHolderAtNode(holder: AndroidViewHolder, node: LayoutNode) {
            val position: Long = node.B.b.F(Offset.Zero)
            val left: Int = Offset.getX(position).roundToInt()
            val top: Int = Offset.getY(position).roundToInt()
            holder.layout(left, top, holder.measuredWidth + left, holder.measuredHeight + top)
        }

        /**
         * Returns a new array one shorter, without the element at index, and leaves the input
         * unchanged. For a size-5 array and index 2, the result has size 4, and copyInto moves
         * source slots 3 and 4 into result slots 2 and 3. ArraysKt.g receives the bounds 0 and
         * index for the front part. An empty array makes arrayOfNulls(-1) throw.
         */
        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result: Array<Any?> = arrayOfNulls(array.size - 1)
            ArraysKt.g(array, result, 0, 0, index, 6)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        /**
         * Rebuilds stored objects only when needed. The ScrollFlingSpec is remade and passed to m
         * when E reports the density value as changed or v returns the sentinel a_2.a_3.a. The b_2
         * is handled the same way, keyed on that spec. An unchanged density therefore reuses both
         * stored objects. The four u calls are closed by the four D calls in nested order.
         */
        @JvmStatic
        fun rememberFlingBehavior(composer: a_2): b_2 {
            composer.u(1107739818)
            val composerFn: Function3<*, *, *, *> = ComposerKt.a
            val scrollFriction: Float = ScrollFriction.scrollFriction
            composer.u(904445851)
            val density: Density = composer.p(CompositionLocalsKt.e) as Density
            val density2: Float = density.density
            composer.u(1157296644)
            val changed: Boolean = composer.E(density2)
            var scrollFlingSpec2: Any? = composer.v()
            val empty: Any = a_2.a_3.a
            if (changed || scrollFlingSpec2 === empty) {
                val flingAnimation: FlingAnimation = FlingAnimation(density)
                scrollFlingSpec2 = DefaultScrollFlingSpec(flingAnimation)
                composer.m(scrollFlingSpec2)
            }
            composer.D()
            val scrollFlingSpec3: ScrollFlingSpec = scrollFlingSpec2 as ScrollFlingSpec
            composer.D()
            composer.u(1157296644)
            val changed2: Boolean = composer.E(scrollFlingSpec3)
            var fling: Any? = composer.v()
            if (changed2 || fling === empty) {
                fling = b_2(scrollFlingSpec3)
                composer.m(fling)
            }
            composer.D()
            val flingBehavior: b_2 = fling as b_2
            composer.D()
            return flingBehavior
        }

        /**
         * Returns the value of the first header whose name StringsKt.o accepts against name, so
         * among duplicates the earliest wins. An empty list or no match gives null.
         */
        @JvmStatic
        fun findValueByName(name: String, list: List<HttpHeader>): String? {
            return list.firstOrNull { StringsKt.o(it.name, name) }?.value
        }

        /**
         * Appends "2" when f() is false, "1" when f() is true but e() is false, or "0_mul_" plus d
         * when both are true. It then adds "_prv_" and a digit chosen from an ordinal: 1 gives
         * "3", 2 gives "4", and any other value gives "2". For example, f() true, e() false and
         * ordinal 2 give "v_4_ol_1_prv_4".
         */
        @JvmStatic
        fun buildOneAgentParams(agentData: com.dynatrace.android.agent.data.a_2): String {
            val sb: StringBuilder = StringBuilder("v_4_ol_")
            if (!agentData.f()) {
                sb.append("2")
            } else if (!agentData.e()) {
                sb.append("1")
            } else {
                sb.append("0_mul_")
                sb.append(agentData.d)
            }
            sb.append("_prv_")
            when (agentData.j.a.a.ordinal) {
                1 -> sb.append("3")
                2 -> sb.append("4")
                else -> sb.append("2")
            }
            return sb.toString()
        }

        /**
         * Paints each entry of paragraph.h in list order and moves the canvas down by that
         * paragraph's height, so the next one starts below it. The canvas is left translated by
         * the sum of all heights, and nothing here moves it back.
         */
        @JvmStatic
        fun drawParagraphs(paragraph: c_2, canvas: DividendDataAdapter, value: CancelOrderDetailsMapper, scale: Float, textColor: ContentFragmentAdapter, fontName: FontFamilyRef, colors: BondInfo, fallbackColor: Int) {
            val lines: List<TextLine> = paragraph.h
            val n: Int = lines.size
            for (i in 0 until n) {
                val line: TextLine = lines[i]
                line.paragraph.paint(canvas, value, scale, textColor, fontName, colors, fallbackColor)
                canvas.translate(0.0f, line.paragraph.height)
            }
        }

        /**
         * Turns the search result into the position where logicalIndex belongs: a hit gives its
         * own position, and a miss decodes -(lo + 1) back to lo. For example, stored indices [0,
         * 2, -3] with anchor 10 compare as [0, 2, 7]. Searching for 5 ends with lo = 2, the search
         * returns -3, and this method returns 2.
         */
        @JvmStatic
        fun insertionPoint(snapshots: ArrayList<SnapshotEntry>, logicalIndex: Int, anchor: Int): Int {
            val pos: Int = binarySearchOffset(snapshots, logicalIndex, anchor)
            return if (pos >= 0) pos else -(pos + 1)
        }

        // Negative stored indices are relative to anchor.
        @JvmStatic
        fun binarySearchOffset(snapshots: ArrayList<SnapshotEntry>, findLoc: Int, anchor: Int): Int {
            // Entries must be sorted by effective index, meaning the stored value, or the stored
            // value plus anchor when negative, or hits can be missed. An empty list returns -1.
            var lo: Int = 0
            var hi: Int = snapshots.size - 1
            while (lo <= hi) {
                // The unsigned shift keeps the midpoint non-negative even if lo + hi overflows
                // Int.
                val mid: Int = (lo + hi) ushr 1
                var midLoc: Int = snapshots.get(mid).index
                if (midLoc < 0) midLoc += anchor
                val cmp: Int = midLoc.compareTo(findLoc)
                if (cmp < 0) {
                    lo = mid + 1
                } else if (cmp > 0) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            // A miss is always negative, so any result of 0 or more is an exact match.
            return -(lo + 1)
        }

        /**
         * Joins b, c and itemId with fixed separators. With b = "B", c = "C" and itemId "42", the
         * tag is "B_C-0_42_m".
         */
        @JvmStatic
        fun buildTag(agentData: com.dynatrace.android.agent.data.a_2, itemId: String): String {
            return agentData.b + "_" + agentData.c + "-0_" + itemId + "_m"
        }

        /**
         * Replaces the low 26 bits of the node's slot 1 with dataCount and keeps the upper six
         * bits, because the mask 4227858432 is 0xFC000000. The range check 0 <= dataCount <
         * 67108863 passed to ComposerKt.f keeps the count within those bits. For example, a slot
         * holding 0xFC000005 becomes 0xFC000003 for a count of 3.
         */
        @JvmStatic
        fun setNodeDataCount(index: Int, dataCount: Int, nodes: IntArray) {
            ComposerKt.f(dataCount >= 0 && dataCount < 67108863)
            val position: Int = index * 5 + 1
            nodes[position] = dataCount or (nodes[position] and 4227858432L.toInt())
        }

        /**
         * Returns a copy two longer, with key and value at insertAtColumn and insertAtColumn + 1.
         * copyInto shifts the elements from insertAtColumn onward right by two. Inserting at 0
         * into [k0, v0] gives [key, value, k0, v0]. insertAtColumn must lie within 0 to
         * array.size.
         */
        @JvmStatic
        fun insertPair(array: Array<Any?>, insertAtColumn: Int, key: Any?, value: Any?): Array<Any?> {
            val result: Array<Any?> = arrayOfNulls(array.size + 2)
            ArraysKt.g(array, result, 0, 0, insertAtColumn, 6)
            array.copyInto(result, insertAtColumn + 2, insertAtColumn, array.size)
            result[insertAtColumn] = key
            result[insertAtColumn + 1] = value
            return result
        }

        /**
         * Creates a holder under pooling_container_listener_holder_tag on first use, so later
         * calls for the same view share one holder.
         */
        @JvmStatic
        fun getPoolingContainerListener(view: View): PoolingContainerListenerHolder {
            val existing: PoolingContainerListenerHolder? = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            if (existing != null) {
                return existing
            }
            val created: PoolingContainerListenerHolder = PoolingContainerListenerHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, created)
            return created
        }

        /**
         * Drops slots index and index + 1 and moves the rest down by two, which undoes insertPair.
         * For example, [a, b, c, d] with index 0 leaves [c, d].
         */
        @JvmStatic
        fun removeAt2(index: Int, array: Array<Any?>): Array<Any?> {
            val result: Array<Any?> = arrayOfNulls(array.size - 2)
            ArraysKt.g(array, result, 0, 0, index, 6)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        /**
         * For each view that ViewKt.a(view) yields, disposes every listener from last to first, so
         * listeners added later are disposed first. Because it goes through
         * getPoolingContainerListener, a child without a holder gets an empty one tagged onto it.
         */
        @JvmStatic
        fun disposePoolingListeners(view: View) {
            for (child in ViewKt.a(view)) {
                val listeners: MutableList<PoolingContainerListener> = getPoolingContainerListener(child).listeners
                var i: Int = listeners.size - 1
                while (i >= 0) {
                    listeners[i].dispose()
                    i--
                }
            }
        }

        /**
         * The available amount falls back to zero when no AmountDetailed is found. The fourth
         * argument is true when ignoreZeroLock is false, or when a detail exists with a non-zero
         * available amount. So with ignoreZeroLock true, both a missing detail and a zero
         * available amount make it false.
         */
        @JvmStatic
        fun createPositionAmount(currencyType: CurrencyType, accountPositions: AccountPositions, ignoreZeroLock: Boolean, isProcessing: Boolean, frozenEnabled: Boolean): MarketCurrencyViewState {
            val marketType: MarketType? = accountPositions.account2.marketType
            val active: AmountDetailed? = accountPositions.positionData2.getAmountDetailedForBririTia(currencyType, marketType, frozenEnabled)
            val availableAmount: BigDecimal = active?.available ?: BigDecimal.ZERO
            return MarketCurrencyViewState(accountPositions.account2.marketType, currencyType, Money(availableAmount, currencyType.name, 0, 12), !ignoreZeroLock || active != null && !DecimalUtils.isZero(active.available), isProcessing)
        }

        // Runs block with the underlying MotionEvent shifted by offset, restoring it afterwards.
        @JvmStatic
        fun transformPointerEvent(pointerEvent: PointerEventHolder, offset: Long, block: (MotionEvent) -> Unit, originEvent: Boolean) {
            // Subtracts the offset before block runs, then adds it back and restores the original
            // action. For an offset of (20, 30), an event at (100, 100) is seen by block at (80,
            // 70). Restoring happens only if block returns normally.
            var androidEvent: MotionEvent? = null
            var actionWas: Int = 0
            val internalPointerEvent: InternalPointerEvent? = pointerEvent.internalEvent
            if (internalPointerEvent != null) {
                val androidPointerEvent: InternalPointerEvent = internalPointerEvent
                androidEvent = androidPointerEvent.androidEvent.motionEvent
            }
            if (androidEvent == null) {
                throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.".toString())
            }
            actionWas = androidEvent.action
            // While block runs, the action is set to 3, which is MotionEvent.ACTION_CANCEL.
            if (originEvent) {
                androidEvent.setAction(3)
            }
            androidEvent.offsetLocation(-Offset.getX(offset), -Offset.getY(offset))
            block(androidEvent)
            androidEvent.offsetLocation(Offset.getX(offset), Offset.getY(offset))
            androidEvent.setAction(actionWas)
        }

        /**
         * Both amounts are formatted with sellCurrency, and the arrow appears only when buyAmount
         * is non-null.
         */
        @JvmStatic
        fun formatRate(sellAmount: BigDecimal, buyAmount: BigDecimal?, sellCurrency: Currency): String {
            return buildString {
                append(format(app.money2.Money(sellAmount, sellCurrency), 0, 3))
                if (buyAmount != null) {
                    append(" ➞ ")
                    append(format(app.money2.Money(buyAmount, sellCurrency), 0, 3))
                }
            }
        }

        /**
         * Gives quantity times price followed by the currency symbol, or null when either value is
         * missing.
         */
        @JvmStatic
        fun formatGiftAmount(instrument: GiftInstrument): String? {
            val quantity: BigDecimal? = instrument.quantity
            if (quantity != null) {
                val price: BigDecimal? = instrument.price
                if (price != null) {
                    return CommonUtils2.formatNumber(quantity.multiply(price), 2, 0, false, null, 14) + " " + instrument.currency.symbol
                }
            }
            return null
        }

        @JvmStatic
        fun listenFragmentResult(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
            val fm: FragmentManager = fragment.parentFragmentManager
            fm.O0(requestKey, fragment, v_2(listener, 0))
        }
}
