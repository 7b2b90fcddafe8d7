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

class FragmentResults : AmountPresenter, ObjectSerializer<Any>, ValueParser, ComponentBinder {
    public override fun write(stream: OutputStream, o: Any) {
        // Closing the ObjectOutputStream also closes the stream passed in.
        ObjectOutputStream(stream).use { out -> out.writeObject(o) }
    }

    public override fun canHandle(c: Class<*>): Boolean {
        // Accepts primitives and any Serializable type.
        return c.isPrimitive || Serializable::class.java.isAssignableFrom(c)
    }

    public override fun read(stream: InputStream, c: Class<*>): Any {
        val input = ObjectInputStream(stream)
        return input.use { it.readObject() }
    }

    public override fun bind(view: View, component: Component) {
    }

    companion object {
        // Writes the low 32 bits of value into bytes, least significant byte first.
        @JvmStatic
        fun writeLongLe(value: Long, bytes: ByteArray, offset: Int) {
            var shifted = value
            for (index in 0..3) {
                bytes[offset + index] = (shifted and 0xFFL).toByte()
                shifted = shifted shr 8
            }
        }

        @JvmStatic
        fun longOrZero(l: Long?): Long = l ?: 0

        @JvmField
        val HEX_DIGITS: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        // Groups are stored as five ints each; the second int holds flag bits above a 26-bit count.
        @JvmStatic
        fun isNodeFlagBit26(nodes: IntArray, index: Int): Boolean {
            // Bit 26 sits just above the 26-bit count kept in the low bits of the same int.
            return (nodes[index * 5 + 1] and 0x4000000) != 0
        }

        @JvmStatic
        fun passResultToFragment(payload: Bundle, fragment: Fragment, requestKey: String) {
            fragment.parentFragmentManager.N0(payload, requestKey)
        }

        @JvmStatic
        fun isIis(type: NonTradeAgreementType): Boolean {
            return type == NonTradeAgreementType.IIS
        }

        @JvmStatic
        fun setNodeKey(index: Int, key: Int, nodes: IntArray) {
            ComposerKt.f(key >= 0)
            // Slot 3 of the five-int group holds the key. getNodeKey reads the same slot.
            nodes[index * 5 + 3] = key
        }

        @JvmStatic
        fun twoDigits(l: Long): String {
            // Negative values print as "00". Values of 100 and over keep all their digits, so 125
            // gives "125".
            return if (l < 0) "00" else if (l < 10) r_2.d("0", l) else l.toString()
        }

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
            // amount.toInt() truncates, so 2.7 pieces picks the plural form for 2.
            contentDescriptionBuilder.append(context.resources.getQuantityString(R.plurals.count_pieces_simple_plurals, amount.toInt()))
            contentDescriptionBuilder.append(" ,")
            // The rate is shown only when both rate and currency are present. Otherwise the
            // visible text just ends with a period.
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

        @JvmStatic
        fun findAgreementTypeById(id: Int): NonTradeAgreementType {
            // An id that matches no entry gives UNKNOWN rather than an error.
            return NonTradeAgreementType.values().firstOrNull { it.id == id } ?: NonTradeAgreementType.UNKNOWN
        }

        @JvmStatic
        fun layoutHolderAtNode(holder: AndroidViewHolder, node: LayoutNode) {
            // The node position is rounded to the nearest pixel. Width and height come from the
            // holder's own measurement.
            val position: Long = node.B.b.F(Offset.Zero)
            val left: Int = Offset.getX(position).roundToInt()
            val top: Int = Offset.getY(position).roundToInt()
            holder.layout(left, top, holder.measuredWidth + left, holder.measuredHeight + top)
        }

        @JvmStatic
        fun isNodeFlagBit30(nodes: IntArray, index: Int): Boolean {
            return (nodes[index * 5 + 1] and 0x40000000) != 0
        }

        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result: Array<Any?> = arrayOfNulls(array.size - 1)
            ArraysKt.g(array, result, 0, 0, index, 6)
            // Elements after index shift left by one, so the result is one shorter.
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        @JvmStatic
        fun getNodeEnd(nodes: IntArray, index: Int): Int {
            // Bits 28 and up are shifted down, and toNodeKind counts how many of bits 28, 29 and
            // 30 are set. The end is slot 4 plus that count.
            return nodes[index * 5 + 4] + toNodeKind(nodes[index * 5 + 1] shr 28)
        }

        @JvmStatic
        fun rememberFlingBehavior(composer: a_2): b_2 {
            composer.u(1107739818)
            val composerFn: Function3<*, *, *, *> = ComposerKt.a
            val scrollFriction: Float = ScrollFriction.scrollFriction
            composer.u(904445851)
            val density: Density = composer.p(CompositionLocalsKt.e) as Density
            val density2: Float = density.density
            composer.u(1157296644)
            // A new DefaultScrollFlingSpec is built only when changed, computed from density2, is
            // true or the slot holds the empty marker. Otherwise the stored spec is reused.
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
            // The fling object is likewise rebuilt only when changed2, computed from the spec, is
            // true or its slot is empty.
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

        @JvmStatic
        fun findValueByName(name: String, list: List<HttpHeader>): String? {
            return list.firstOrNull { StringsKt.o(it.name, name) }?.value
        }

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
            // Ordinals 1 and 2 map to 3 and 4, and every other ordinal maps to 2. For example,
            // "v_4_ol_2_prv_3".
            when (agentData.j.a.a.ordinal) {
                1 -> sb.append("3")
                2 -> sb.append("4")
                else -> sb.append("2")
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatDuration(l: Long): String {
            val duration: Duration = l.toDuration(DurationUnit.MILLISECONDS)
            val hours: Long = duration.inWholeHours
            // Hours are not capped at 24, while minutes and seconds are components. For example,
            // 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05".
            val minutes: Int = duration.toComponents { h, m, s, ns -> m }
            val seconds: Int = duration.toComponents { h, m, s, ns -> s }
            duration.toComponents { h, m, s, ns -> ns }
            if (hours > 0) {
                return String.format("%s:%s:%s", twoDigits(hours), twoDigits(minutes.toLong()), twoDigits(seconds.toLong()))
            }
            return String.format("%s:%s", twoDigits(minutes.toLong()), twoDigits(seconds.toLong()))
        }

        @JvmStatic
        fun getNodeSize(nodes: IntArray, index: Int): Int {
            // 0x3FFFFFF is the low 26 bits, the same field that setNodeDataCount writes.
            return nodes[index * 5 + 1] and 0x3FFFFFF
        }

        @JvmStatic
        fun findImageUrl(target: String, theme: String, list: List<MediaFileInfo>): String {
            return list.firstOrNull {
                it.target == target && it.fileType == "IMAGE" && it.theme == theme
            }?.link.orEmpty()
        }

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

        @JvmStatic
        fun isNodeFlagBit28(nodes: IntArray, index: Int): Boolean {
            return (nodes[index * 5 + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun insertionPoint(snapshots: ArrayList<SnapshotEntry>, logicalIndex: Int, anchor: Int): Int {
            val pos: Int = binarySearchOffset(snapshots, logicalIndex, anchor)
            // This turns the -(point + 1) encoding back into the insertion point, so 5 in [1, 4,
            // 8] gives 2. An exact match returns its own position.
            return if (pos >= 0) pos else -(pos + 1)
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @JvmStatic
        fun readUnsignedInt32(offset: Int, bytes: ByteArray): Long {
            val b0: Int = bytes[offset].toInt() and 0xFF
            val b1: Int = bytes[offset + 1].toInt() and 0xFF
            val b2: Int = bytes[offset + 2].toInt() and 0xFF
            val b3: Int = bytes[offset + 3].toInt() and 0xFF
            // The final mask undoes sign extension when b3 is 0x80 or more. For example, FF FF FF
            // FF reads as 4294967295, not -1.
            return (((b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0).toLong()) and 0xFFFFFFFFL
        }

        // Negative stored indices are relative to anchor.
        @JvmStatic
        fun binarySearchOffset(snapshots: ArrayList<SnapshotEntry>, findLoc: Int, anchor: Int): Int {
            var lo: Int = 0
            var hi: Int = snapshots.size - 1
            while (lo <= hi) {
                val mid: Int = (lo + hi) ushr 1
                var midLoc: Int = snapshots.get(mid).index
                // The list must be sorted by effective index. For example, stored [1, 4, -2] with
                // anchor 10 is searched as [1, 4, 8].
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
            // When not found, it returns -(insertion point + 1). Searching 5 in [1, 4, 8] gives
            // -3.
            return -(lo + 1)
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @JvmStatic
        fun buildTag(agentData: com.dynatrace.android.agent.data.a_2, itemId: String): String {
            return agentData.b + "_" + agentData.c + "-0_" + itemId + "_m"
        }

        @JvmStatic
        fun setNodeDataCount(index: Int, dataCount: Int, nodes: IntArray) {
            // The count must fit in the low 26 bits, so it must lie in 0 to 67108862.
            ComposerKt.f(dataCount >= 0 && dataCount < 67108863)
            val position: Int = index * 5 + 1
            // 4227858432 is 0xFC000000. It keeps the six flag bits and replaces only the count.
            nodes[position] = dataCount or (nodes[position] and 4227858432L.toInt())
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, insertAtColumn: Int, key: Any?, value: Any?): Array<Any?> {
            val result: Array<Any?> = arrayOfNulls(array.size + 2)
            ArraysKt.g(array, result, 0, 0, insertAtColumn, 6)
            // The tail moves right by two to leave room for the pair. For example, [a, b] with
            // column 0 becomes [k, v, a, b].
            array.copyInto(result, insertAtColumn + 2, insertAtColumn, array.size)
            result[insertAtColumn] = key
            result[insertAtColumn + 1] = value
            return result
        }

        @JvmStatic
        fun readMoney(parcel: Parcel): Money2 {
            // The read order must match writeMoney: unscaled bytes, scale, then currency code. A
            // null code falls back to RUB.
            val value: BigDecimal = BigDecimal(BigInteger(parcel.createByteArray()), parcel.readInt())
            val currencyCode: String = parcel.readString() ?: CurrencyType.RUB.name
            return Money2(value, UiHelpers.getCurrencyOrThrow(currencyCode))
        }

        @JvmField
        val EMPTY_INTS: IntArray = IntArray(0)

        @JvmStatic
        fun getPoolingContainerListener(view: View): PoolingContainerListenerHolder {
            // The holder is created on first use and stored in the view tag, so later calls return
            // the same instance.
            val existing: PoolingContainerListenerHolder? = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            if (existing != null) {
                return existing
            }
            val created: PoolingContainerListenerHolder = PoolingContainerListenerHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, created)
            return created
        }

        // Codec-private data: the header, the pre-skip in nanoseconds and an 80 ms seek pre-roll.
        @JvmStatic
        fun buildOpusCodecPrivate(bytes: ByteArray): ArrayList<Any> {
            // The pre-skip is a little-endian 16-bit sample count at bytes 10 and 11 of the
            // header, counted at 48 kHz.
            val preskip: Int = ((bytes[10].toInt() and 0xFF) or ((bytes[11].toInt() and 0xFF) shl 8))
            // For example, a pre-skip of 312 samples gives 312 * 1e9 / 48000 = 6,500,000 ns.
            val preSkipNs: Long = (preskip.toLong()) * 1000000000L / 48000L
            val codecPrivate: ArrayList<Any> = ArrayList(3)
            codecPrivate.add(bytes)
            // The two 8-byte values are written in native byte order, not the header's
            // little-endian order.
            codecPrivate.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
            codecPrivate.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return codecPrivate
        }

        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun removeAt2(index: Int, array: Array<Any?>): Array<Any?> {
            val result: Array<Any?> = arrayOfNulls(array.size - 2)
            ArraysKt.g(array, result, 0, 0, index, 6)
            // This drops the two elements at index and index + 1.
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        @JvmStatic
        fun appendOwnerIdentity(sb: StringBuilder, owner: androidx.lifecycle.LifecycleOwner?) {
            if (owner == null) {
                sb.append("null")
            } else {
                var simpleName: String = owner.javaClass.simpleName
                // An anonymous class has an empty simple name, so the text after the last dot of
                // the full name is used instead.
                if (simpleName.length <= 0) {
                    simpleName = owner.javaClass.name
                    val lastDot: Int = simpleName.lastIndexOf('.')
                    if (lastDot > 0) {
                        simpleName = simpleName.substring(lastDot + 1)
                    }
                }
                sb.append(simpleName)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(owner)))
            }
        }

        @JvmStatic
        fun disposePoolingListeners(view: View) {
            for (child in ViewKt.a(view)) {
                val listeners: MutableList<PoolingContainerListener> = getPoolingContainerListener(child).listeners
                var i: Int = listeners.size - 1
                // Listeners are disposed from the end of the list to the start.
                while (i >= 0) {
                    listeners[i].dispose()
                    i--
                }
            }
        }

        @JvmStatic
        fun trimNonEmpty(elements: Array<String?>): Array<String>? {
            var dest: ArrayList<String>? = null
            for (elem in elements) {
                if (elem != null) {
                    dest = dest ?: ArrayList()
                    // This trims every char up to ' ', which covers control characters as well as
                    // spaces.
                    val trimmed: String = elem.trim { it <= ' ' }
                    if (trimmed.length > 0) {
                        dest.add(trimmed)
                    }
                }
            }
            // Returns null, not an empty array, when there are no entries left: for empty input,
            // all nulls or all blank strings.
            return if (dest?.size ?: 0 > 0) dest!!.toTypedArray() else null
        }

        @JvmStatic
        fun parseChatMessageType(dbValue: String): NewChatMessageType {
            return try {
                // Matching ignores case. An unknown name becomes UnsupportedOperationException
                // carrying the stored value.
                NewChatMessageType.valueOf(dbValue.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                throw UnsupportedOperationException(ModelMapper.concatThree("Error converting ChatMessageType from database entity: no such type \"", dbValue, "\""))
            }
        }

        @JvmStatic
        fun createPositionAmount(currencyType: CurrencyType, accountPositions: AccountPositions, ignoreZeroLock: Boolean, isProcessing: Boolean, frozenEnabled: Boolean): MarketCurrencyViewState {
            val marketType: MarketType? = accountPositions.account2.marketType
            val active: AmountDetailed? = accountPositions.positionData2.getAmountDetailedForBririTia(currencyType, marketType, frozenEnabled)
            // A missing amount is shown as zero.
            val availableAmount: BigDecimal = active?.available ?: BigDecimal.ZERO
            // The flag is always true unless ignoreZeroLock is set. In that case it is true only
            // when an amount exists and is not zero.
            return MarketCurrencyViewState(accountPositions.account2.marketType, currencyType, Money(availableAmount, currencyType.name, 0, 12), !ignoreZeroLock || active != null && !DecimalUtils.isZero(active.available), isProcessing)
        }

        @JvmField
        val PREF_NAMES: Array<String> = arrayOf("device", "runtime_toggles_favorites", "portfolio_pref")

        @JvmStatic
        fun destroyProcess(process: Process?) {
            if (process != null) {
                try {
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running. Only then is destroy called, and any error from it is ignored.
                    process.exitValue()
                } catch (e: IllegalThreadStateException) {
                    try {
                        process.destroy()
                    } catch (t: Throwable) {
                    }
                }
            }
        }

        // Runs block with the underlying MotionEvent shifted by offset, restoring it afterwards.
        @JvmStatic
        fun transformPointerEvent(pointerEvent: PointerEventHolder, offset: Long, block: (MotionEvent) -> Unit, originEvent: Boolean) {
            // The offset is always undone and the action restored after block runs, so callers see
            // the event unchanged.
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
            if (originEvent) {
                // Action 3 is MotionEvent.ACTION_CANCEL. When originEvent is true, block sees a
                // cancel instead of the real action.
                androidEvent.setAction(3)
            }
            androidEvent.offsetLocation(-Offset.getX(offset), -Offset.getY(offset))
            block(androidEvent)
            androidEvent.offsetLocation(Offset.getX(offset), Offset.getY(offset))
            androidEvent.setAction(actionWas)
        }

        @JvmStatic
        fun formatRate(sellAmount: BigDecimal, buyAmount: BigDecimal?, sellCurrency: Currency): String {
            return buildString {
                append(format(app.money2.Money(sellAmount, sellCurrency), 0, 3))
                // The arrow and second amount appear only when buyAmount is given, and both
                // amounts use sellCurrency.
                if (buyAmount != null) {
                    append(" ➞ ")
                    append(format(app.money2.Money(buyAmount, sellCurrency), 0, 3))
                }
            }
        }

        @JvmStatic
        fun formatGiftAmount(instrument: GiftInstrument): String? {
            val quantity: BigDecimal? = instrument.quantity
            if (quantity != null) {
                val price: BigDecimal? = instrument.price
                if (price != null) {
                    // Returns null when quantity or price is missing.
                    return CommonUtils2.formatNumber(quantity.multiply(price), 2, 0, false, null, 14) + " " + instrument.currency.symbol
                }
            }
            return null
        }

        @JvmStatic
        fun getScrollPercent(recyclerView: RecyclerView): Int {
            val scrollExtent: Int = recyclerView.computeVerticalScrollExtent()
            val offset: Int = recyclerView.computeVerticalScrollOffset()
            val range: Int = recyclerView.computeVerticalScrollRange()
            // This is the share of content above the viewport's bottom edge. For example, extent
            // 500, offset 1500 and range 4000 gives 50.
            return ((scrollExtent + offset).toFloat() / range * 100).toInt()
        }

        @JvmStatic
        fun marketTypeToCode(marketType: MarketType): Int {
            // Codes follow the enum's declaration order, so reordering MarketType changes the
            // codes.
            return when (marketType.ordinal) {
                0 -> 1
                1 -> 4
                2 -> 3
                3 -> 2
                4 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun getNodeKey(nodes: IntArray, index: Int): Int {
            return nodes[index * 5 + 3]
        }

        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: " + c)
            }
        }

        @JvmStatic
        fun writeMoney(money: Money2, dest: Parcel) {
            // For example, 12.34 is written as the unscaled value 1234 and then the scale 2.
            dest.writeByteArray(money.value.unscaledValue().toByteArray())
            dest.writeInt(money.value.scale())
            dest.writeString(money.currency.currencyCode)
        }

        @JvmStatic
        fun listenFragmentResult(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
            val fm: FragmentManager = fragment.parentFragmentManager
            authenticator.O0(requestKey, fragment, v_2(listener, 0))
        }

        @JvmStatic
        fun toNodeKind(nodeType: Int): Int {
            // Returns the number of set bits among the low three. For example, 5 (binary 101)
            // gives 2. Negative input, which happens when bit 31 was set before the shift, falls
            // to 3.
            return when (nodeType) {
                0 -> 0
                1, 2, 4 -> 1
                3, 5, 6 -> 2
                else -> 3
            }
        }

        // Poly1305 one-time authenticator: 16-byte tag of message under a 32-byte key, using 26-bit limbs.
        @JvmStatic
        fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
            // The first 16 key bytes give the multiplier r and the last 16 give the pad s. For an
            // empty message the loop never runs, so the tag equals key bytes 16 to 31.
            if (key.size != 32) throw IllegalArgumentException("The key length in bytes must be 32.")
            // The five limbs are read at byte offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and
            // 8 bits, so each holds 26 bits of r. The second masks apply the Poly1305 clamping,
            // which clears the bits the standard requires to be zero.
            val r0: Long = (readUnsignedInt32(0, key) shr 0 and 67108863L) and 67108863L
            val r1: Long = (readUnsignedInt32(3, key) shr 2 and 67108863L) and 0x3ffff03L
            val r2: Long = (readUnsignedInt32(6, key) shr 4 and 67108863L) and 0x3ffc0ffL
            val r3: Long = (readUnsignedInt32(9, key) shr 6 and 67108863L) and 0x3f03fffL
            val r4: Long = (readUnsignedInt32(12, key) shr 8 and 67108863L) and 1048575L
            // Since 2^130 ≡ 5 mod 2^130-5, any limb product that lands above 2^130 is folded back
            // by multiplying by 5. Precomputing r*5 lets the schoolbook product reduce as it goes.
            val s1: Long = r1 * 5
            val s2: Long = r2 * 5
            val s3: Long = r3 * 5
            val s4: Long = r4 * 5
            val block: ByteArray = ByteArray(17)
            var h0: Long = 0
            var h1: Long = 0
            var h2: Long = 0
            var h3: Long = 0
            var h4: Long = 0
            var byteOffset: Int = 0
            while (byteOffset < message.size) {
                val bytesToRead: Int = Math.min(16, message.size - byteOffset)
                System.arraycopy(message, byteOffset, block, 0, bytesToRead)
                // The 0x01 byte after the data adds 2^(8*len) to each block. A short final block
                // is zero-padded past that byte, so messages that differ only in trailing zeros
                // still give different tags.
                block[bytesToRead] = 1
                if (bytesToRead != 16) {
                    Arrays.fill(block, bytesToRead + 1, 17, 0.toByte())
                }
                h0 = h0 + (readUnsignedInt32(0, block) shr 0 and 67108863L)
                h1 = h1 + (readUnsignedInt32(3, block) shr 2 and 67108863L)
                h2 = h2 + (readUnsignedInt32(6, block) shr 4 and 67108863L)
                h3 = h3 + (readUnsignedInt32(9, block) shr 6 and 67108863L)
                // block[16] is 1 only for a full 16-byte block. Shifting it left by 24 places it
                // at bit 104+24 = 128 of the accumulator.
                h4 = h4 + ((readUnsignedInt32(12, block) shr 8 and 67108863L) or (block[16].toLong() shl 24))
                // This is the limb form of h*r mod 2^130-5. Each d is carried into the next by its
                // bits above 26.
                val d0: Long = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1
                val d1: Long = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2 + (d0 shr 26)
                var d2: Long = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3
                var d3: Long = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4
                var d4: Long = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0
                d2 = d2 + (d1 shr 26)
                h1 = d1 and 67108863L
                d3 = d3 + (d2 shr 26)
                h2 = d2 and 67108863L
                d4 = d4 + (d3 shr 26)
                h3 = d3 and 67108863L
                // The carry out of the top limb is worth 2^130, which reduces to 5, so it is added
                // back into limb 0.
                val h0New: Long = (d0 and 67108863L) + (d4 shr 26) * 5
                h4 = d4 and 67108863L
                h0 = h0New and 67108863L
                h1 += h0New shr 26
                byteOffset += 16
            }
            val i2: Long = h2
            val i3: Long = h3
            val i4: Long = h4
            val j1: Long = h1
            // A full carry pass after the loop, so every limb fits in 26 bits before the final
            // comparison.
            val j2: Long = i2 + (j1 shr 26)
            val k2: Long = j2 and 67108863L
            val k3i: Long = i3 + (j2 shr 26)
            val k3: Long = k3i and 67108863L
            val k4i: Long = i4 + (k3i shr 26)
            val k4: Long = k4i and 67108863L
            val m0: Long = (k4i shr 26) * 5 + h0
            val mh0: Long = m0 and 67108863L
            val m1: Long = (j1 and 67108863L) + (m0 shr 26)
            // This computes h + 5 - 2^130, which is h - p. If it is negative, h was already below
            // p and is kept.
            val md0: Long = mh0 + 5
            val md1: Long = m1 + (md0 shr 26)
            val md2: Long = k2 + (md1 shr 26)
            val md3: Long = k3 + (md2 shr 26)
            val md4: Long = k4 + (md3 shr 26) - 67108864
            // negative is all ones when h < p and zero otherwise. It selects h or h - p without a
            // branch.
            val negative: Long = md4 shr 63
            val notNegative: Long = negative.inv()
            val hh0: Long = md0 and 67108863L and notNegative
            val ha0: Long = mh0 and negative
            val ha1: Long = ((md1 and 67108863L) and notNegative) or (m1 and negative)
            val ha2: Long = ((md2 and 67108863L) and notNegative) or (k2 and negative)
            val ha3: Long = ((md3 and 67108863L) and notNegative) or (k3 and negative)
            val ha4: Long = ((md4 and notNegative) or (k4 and negative))
            // The limbs are repacked into four 32-bit words and s is added. The shr 32 carries run
            // only across words, so the sum wraps mod 2^128.
            val l0: Long = readUnsignedInt32(16, key) + (((ha0 or hh0 or (ha1 shl 26)) and 4294967295L))
            val l1: Long = readUnsignedInt32(20, key) + (((ha1 shr 6 or (ha2 shl 20)) and 4294967295L)) + (l0 shr 32)
            val l2: Long = readUnsignedInt32(24, key) + (((ha2 shr 12 or (ha3 shl 14)) and 4294967295L)) + (l1 shr 32)
            val l3: Long = readUnsignedInt32(28, key) + (((ha3 shr 18 or (ha4 shl 8)) and 4294967295L)) + (l2 shr 32)
            val mac: ByteArray = ByteArray(16)
            writeLongLe(l0 and 4294967295L, mac, 0)
            writeLongLe(l1 and 4294967295L, mac, 4)
            writeLongLe(l2 and 4294967295L, mac, 8)
            writeLongLe(l3 and 4294967295L, mac, 12)
            return mac
        }
    }
}
