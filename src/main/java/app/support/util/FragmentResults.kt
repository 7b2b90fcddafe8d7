/*
 * Holds unrelated helpers on one class that also serves as a Java-serialization codec for
 * primitive and Serializable types. The static side covers several groups. Fragment results travel
 * through the sender's parent fragment manager under a shared request key. Little-endian byte
 * readers and writers feed a Poly1305 tag computation. A packed node table is read through fixed
 * five-int strides. Money2 values round-trip through a Parcel in a fixed field order. The only
 * shared state is a set of constant arrays, so the helpers need no call order beyond matching each
 * writer with its reader.
 */
package app.support.util

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.converter.ObjectSerializer
import app.currency3.UiHelpers
import d61.LoggerService
import app.decimal.DecimalUtils
import app.geometry2.Offset
import app.hash.ModelMapper
import app.http.HttpHeader
import app.money2.Money2
import app.render.ComponentBinder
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
import ru.melrano.investor.R
import scroll.fling.ScrollFriction
import share.app.entity.AccountPositions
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
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.activity.r_2

class FragmentResults : ObjectSerializer, ComponentBinder, LoggerService {
    /**
     * Wraps the stream in an ObjectOutputStream and closes it after one writeObject, which also
     * closes the caller's stream.
     */
    public override fun <T> write(stream: OutputStream, o: T) {
        ObjectOutputStream(stream).use { out -> out.writeObject(o) }
    }

    /**
     * Accepts primitive classes or any class assignable to Serializable; interfaces that extend
     * Serializable also pass.
     */
    public override fun <T> canHandle(c: Class<T>): Boolean {
        return c.isPrimitive || Serializable::class.java.isAssignableFrom(c)
    }

    /**
     * Reads exactly one object and closes the stream; the cast to T is unchecked, so a type
     * mismatch only surfaces where the caller uses the result.
     */
    public override fun <T> read(stream: InputStream, c: Class<T>): T {
        val input = ObjectInputStream(stream)
        return input.use { it.readObject() } as T
    }

    public override fun bind(view: View, component: Component) {
    }

    companion object {
        /**
         * Слушает результат [requestKey], который [passResultToFragment] кладет в тот же менеджер фрагментов
         */
        @JvmStatic
        fun setResultListener(fragment: Fragment, requestKey: String, listener: androidx.fragment.app.FragmentResultListener) {
            // Binding to viewLifecycleOwner drops the listener when the fragment's view is
            // destroyed, so this must be called while the view exists.
            fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment.viewLifecycleOwner, listener)
        }

        @JvmStatic
        fun passResultToFragment(payload: Bundle, fragment: Fragment, requestKey: String) {
            // Delivers through the sender's parent manager; the listener's fragment must share
            // that manager and use the same requestKey.
            fragment.parentFragmentManager.setFragmentResult(requestKey, payload)
        }

        // Writes the low 32 bits of value into bytes, least significant byte first.
        @JvmStatic
        fun writeLongLe(value: Long, bytes: ByteArray, offset: Int) {
            var shifted = value
            // Four iterations, so bits above 31 are ignored: 0x1_0000_0102 writes 02 01 00 00.
            for (index in 0..3) {
                bytes[offset + index] = (shifted and 0xFFL).toByte()
                shifted = shifted shr 8
            }
        }

        @JvmStatic
        fun longOrZero(l: Long?): Long = l ?: 0

        /**
         * Lowercase digits indexed by nibble value 0 to 15.
         */
        @JvmField
        val HEX_DIGITS: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        // Groups are stored as five ints each; the second int holds flag bits above a 26-bit count.
        @JvmStatic
        fun isNodeFlagBit26(nodes: IntArray, index: Int): Boolean {
            // Bit 26 lies just above the 26-bit size mask used by getNodeSize, so it never affects
            // the size.
            return (nodes[index * 5 + 1] and 0x4000000) != 0
        }

        @JvmStatic
        fun isIis(type: NonTradeAgreementType): Boolean {
            return type == NonTradeAgreementType.IIS
        }

        @JvmStatic
        fun findAgreementTypeById(id: Int): NonTradeAgreementType {
            // Linear scan in declaration order: with duplicate ids the first wins, and an
            // unmatched id yields UNKNOWN rather than throwing.
            return NonTradeAgreementType.values().firstOrNull { it.id == id } ?: NonTradeAgreementType.UNKNOWN
        }

        @JvmStatic
        fun isNodeFlagBit30(nodes: IntArray, index: Int): Boolean {
            return (nodes[index * 5 + 1] and 0x40000000) != 0
        }

        @JvmStatic
        fun getNodeEnd(nodes: IntArray, index: Int): Int {
            // Adds to the fifth int a width from the top four bits of the second int; shr is
            // arithmetic, so if bit 31 is set the value is negative and toNodeKind returns 3.
            // Example: top bits 0x3 give kind 2, so an end of 10 becomes 12.
            return nodes[index * 5 + 4] + toNodeKind(nodes[index * 5 + 1] shr 28)
        }

        @JvmStatic
        fun getNodeSize(nodes: IntArray, index: Int): Int {
            return nodes[index * 5 + 1] and 0x3FFFFFF
        }

        @JvmStatic
        fun findImageUrl(target: String, theme: String, list: List<MediaFileInfo>): String {
            // Returns an empty string when no entry matches all three fields or when the match has
            // a null link.
            return list.firstOrNull {
                it.target == target && it.fileType == "IMAGE" && it.theme == theme
            }?.link.orEmpty()
        }

        @JvmStatic
        fun isNodeFlagBit28(nodes: IntArray, index: Int): Boolean {
            // Bit 28 is also the lowest bit of the value getNodeEnd reads with shr 28.
            return (nodes[index * 5 + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // Checks min before max, so when min exceeds max any value below min returns min and
            // all others return max.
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
            // Each byte is masked to 0..255 before shifting, and the final 32-bit mask undoes sign
            // extension: bytes FF FF FF FF give 4294967295, not -1.
            return (((b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0).toLong()) and 0xFFFFFFFFL
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @JvmStatic
        fun readMoney(parcel: Parcel): Money2 {
            // Must read in the order writeMoney writes: the unscaled two's-complement bytes, then
            // the scale, then the currency code.
            val value: BigDecimal = BigDecimal(BigInteger(parcel.createByteArray()), parcel.readInt())
            // A null code falls back to the RUB currency name instead of failing.
            val currencyCode: String = parcel.readString() ?: CurrencyType.RUB.name
            return Money2(value, UiHelpers.getCurrencyOrThrow(currencyCode))
        }

        /**
         * Shared zero-length array so callers need not allocate empties.
         */
        @JvmField
        val EMPTY_INTS: IntArray = IntArray(0)

        // Codec-private data: the header, the pre-skip in nanoseconds and an 80 ms seek pre-roll.
        @JvmStatic
        fun buildOpusCodecPrivate(bytes: ByteArray): ArrayList<Any> {
            // Pre-skip is a little-endian 16-bit sample count at bytes 10 and 11.
            val preskip: Int = ((bytes[10].toInt() and 0xFF) or ((bytes[11].toInt() and 0xFF) shl 8))
            // Converts samples at 48000 per second to nanoseconds: 312 samples give 312 * 1e9 /
            // 48000 = 6500000 ns.
            val preSkipNs: Long = (preskip.toLong()) * 1000000000L / 48000L
            val codecPrivate: ArrayList<Any> = ArrayList(3)
            codecPrivate.add(bytes)
            // Both longs use native byte order, so readers must decode them the same way.
            codecPrivate.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
            codecPrivate.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return codecPrivate
        }

        /**
         * Shared zero-length array of nullable objects.
         */
        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun appendOwnerIdentity(sb: StringBuilder, owner: androidx.lifecycle.LifecycleOwner?) {
            if (owner == null) {
                sb.append("null")
            } else {
                var simpleName: String = owner.javaClass.simpleName
                // Anonymous classes report an empty simple name, so the part of the full class
                // name after the last dot is used instead.
                if (simpleName.length <= 0) {
                    simpleName = owner.javaClass.name
                    val lastDot: Int = simpleName.lastIndexOf('.')
                    if (lastDot > 0) {
                        simpleName = simpleName.substring(lastDot + 1)
                    }
                }
                sb.append(simpleName)
                sb.append('{')
                // Only the opening brace and the hex identity hash are appended.
                sb.append(Integer.toHexString(System.identityHashCode(owner)))
            }
        }

        @JvmStatic
        fun trimNonEmpty(elements: Array<String?>): Array<String>? {
            // dest stays null until the first non-null element, and the final check returns null
            // both for no non-null elements and for all-blank ones.
            var dest: ArrayList<String>? = null
            for (elem in elements) {
                if (elem != null) {
                    // Trims every character at or below a space, so control characters are
                    // stripped too; blank results are skipped. Example: [" a ", null, "  "] gives
                    // ["a"].
                    dest = dest ?: ArrayList()
                    val trimmed: String = elem.trim { it <= ' ' }
                    if (trimmed.length > 0) {
                        dest.add(trimmed)
                    }
                }
            }
            return if (dest?.size ?: 0 > 0) dest!!.toTypedArray() else null
        }

        @JvmStatic
        fun parseChatMessageType(dbValue: String): NewChatMessageType {
            return try {
                // Locale.ROOT keeps uppercasing independent of the device locale.
                NewChatMessageType.valueOf(dbValue.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                // Rethrows as UnsupportedOperationException with the offending value quoted in the
                // message.
                throw UnsupportedOperationException(ModelMapper.concatThree("Error converting ChatMessageType from database entity: no such type \"", dbValue, "\""))
            }
        }

        @JvmField
        val PREF_NAMES: Array<String> = arrayOf("device", "runtime_toggles_favorites", "portfolio_pref")

        @JvmStatic
        fun destroyProcess(process: Process?) {
            // exitValue throws IllegalThreadStateException while the process runs, so destroy is
            // only attempted on a live process, and any error from destroy is swallowed.
            if (process != null) {
                try {
                    process.exitValue()
                } catch (e: IllegalThreadStateException) {
                    try {
                        process.destroy()
                    } catch (t: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun getScrollPercent(recyclerView: RecyclerView): Int {
            val scrollExtent: Int = recyclerView.computeVerticalScrollExtent()
            val offset: Int = recyclerView.computeVerticalScrollOffset()
            val range: Int = recyclerView.computeVerticalScrollRange()
            // Adds the visible extent to the offset, so a list scrolled to the bottom gives 100:
            // extent 500, offset 1500, range 2000 give 100.
            return ((scrollExtent + offset).toFloat() / range * 100).toInt()
        }

        /** The order key of an account's market type: marketTypeToCode under the name the account comparator calls. */
        @JvmStatic
        fun marketTypeSortKey(marketType: MarketType): Int = marketTypeToCode(marketType)

        @JvmStatic
        fun marketTypeToCode(marketType: MarketType): Int {
            // Maps by ordinal, so reordering MarketType changes the codes: ordinal 1 gives 4 and
            // ordinal 3 gives 2.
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
            // Accepts both letter cases; anything else throws with the character in the message.
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: " + c)
            }
        }

        @JvmStatic
        fun writeMoney(money: Money2, dest: Parcel) {
            // The unscaled value and the scale are stored separately so precision survives: 12.34
            // becomes bytes of 1234 and scale 2.
            dest.writeByteArray(money.value.unscaledValue().toByteArray())
            dest.writeInt(money.value.scale())
            dest.writeString(money.currency.currencyCode)
        }

        @JvmStatic
        fun toNodeKind(nodeType: Int): Int {
            // Type 0 gives 0, types 1, 2 and 4 give 1, types 3, 5 and 6 give 2, and anything else
            // gives 3.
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
            // Bytes 0 to 15 form the multiplier r and bytes 16 to 31 form the pad s added at the
            // end.
            if (key.size != 32) throw IllegalArgumentException("The key length in bytes must be 32.")
            // Splits r into five 26-bit limbs by reading at byte offsets 0, 3, 6, 9 and 12 and
            // shifting by 0, 2, 4, 6 and 8; the second mask applies the standard clamping of r.
            val r0: Long = (readUnsignedInt32(0, key) shr 0 and 67108863L) and 67108863L
            val r1: Long = (readUnsignedInt32(3, key) shr 2 and 67108863L) and 0x3ffff03L
            val r2: Long = (readUnsignedInt32(6, key) shr 4 and 67108863L) and 0x3ffc0ffL
            val r3: Long = (readUnsignedInt32(9, key) shr 6 and 67108863L) and 0x3f03fffL
            val r4: Long = (readUnsignedInt32(12, key) shr 8 and 67108863L) and 1048575L
            // Because 2^130 is congruent to 5 modulo 2^130 - 5, limb products that pass 2^130 wrap
            // back multiplied by 5, and precomputing r times 5 serves that.
            val s1: Long = r1 * 5
            val s2: Long = r2 * 5
            val s3: Long = r3 * 5
            val s4: Long = r4 * 5
            // The extra byte holds the high 1 bit that a full 16-byte block gets at bit 128.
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
                // Marks the end of the data with a 1 byte. For a short block the trailing zeros
                // stop bytes of the previous block from leaking in.
                block[bytesToRead] = 1
                if (bytesToRead != 16) {
                    Arrays.fill(block, bytesToRead + 1, 17, 0.toByte())
                }
                h0 = h0 + (readUnsignedInt32(0, block) shr 0 and 67108863L)
                h1 = h1 + (readUnsignedInt32(3, block) shr 2 and 67108863L)
                h2 = h2 + (readUnsignedInt32(6, block) shr 4 and 67108863L)
                h3 = h3 + (readUnsignedInt32(9, block) shr 6 and 67108863L)
                // The fifth limb starts at bit 104, so shifting byte 16 left by 24 places it at
                // bit 128.
                h4 = h4 + ((readUnsignedInt32(12, block) shr 8 and 67108863L) or (block[16].toLong() shl 24))
                // Each term is under 2^26 times 5 * 2^26, so these sums fit in a signed Long.
                val d0: Long = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1
                // Carries move upward limb by limb, so each d uses the carry of the one before.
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
                // The carry out of the top limb is worth 2^130 and folds back as times 5 into limb
                // 0.
                val h0New: Long = (d0 and 67108863L) + (d4 shr 26) * 5
                h4 = d4 and 67108863L
                h0 = h0New and 67108863L
                h1 += h0New shr 26
                byteOffset += 16
            }
            // After the loop the limbs get a full carry pass so each is below 2^26 before the
            // final reduction.
            val i2: Long = h2
            val i3: Long = h3
            val i4: Long = h4
            val j1: Long = h1
            val j2: Long = i2 + (j1 shr 26)
            val k2: Long = j2 and 67108863L
            val k3i: Long = i3 + (j2 shr 26)
            val k3: Long = k3i and 67108863L
            val k4i: Long = i4 + (k3i shr 26)
            val k4: Long = k4i and 67108863L
            val m0: Long = (k4i shr 26) * 5 + h0
            val mh0: Long = m0 and 67108863L
            val m1: Long = (j1 and 67108863L) + (m0 shr 26)
            // Computes h + 5 - 2^130, that is h minus the prime, by adding 5 at the bottom and
            // subtracting 2^26 from the top limb.
            val md0: Long = mh0 + 5
            val md1: Long = m1 + (md0 shr 26)
            val md2: Long = k2 + (md1 shr 26)
            val md3: Long = k3 + (md2 shr 26)
            val md4: Long = k4 + (md3 shr 26) - 67108864
            // The sign bit becomes an all-ones or all-zero mask that selects h or h minus the
            // prime without branching.
            val negative: Long = md4 shr 63
            val notNegative: Long = negative.inv()
            val hh0: Long = md0 and 67108863L and notNegative
            val ha0: Long = mh0 and negative
            val ha1: Long = ((md1 and 67108863L) and notNegative) or (m1 and negative)
            val ha2: Long = ((md2 and 67108863L) and notNegative) or (k2 and negative)
            val ha3: Long = ((md3 and 67108863L) and notNegative) or (k3 and negative)
            val ha4: Long = ((md4 and notNegative) or (k4 and negative))
            // Repacks the 26-bit limbs into four 32-bit words and adds s word by word with carry.
            // Dropping the last carry gives the sum modulo 2^128; for an empty message h is 0 and
            // the tag equals s.
            val l0: Long = readUnsignedInt32(16, key) + (((ha0 or hh0 or (ha1 shl 26)) and 4294967295L))
            val l1: Long = readUnsignedInt32(20, key) + (((ha1 shr 6 or (ha2 shl 20)) and 4294967295L)) + (l0 shr 32)
            val l2: Long = readUnsignedInt32(24, key) + (((ha2 shr 12 or (ha3 shl 14)) and 4294967295L)) + (l1 shr 32)
            val l3: Long = readUnsignedInt32(28, key) + (((ha3 shr 18 or (ha4 shl 8)) and 4294967295L)) + (l2 shr 32)
            val mac: ByteArray = ByteArray(16)
            // Each word is stored little-endian to form the 16-byte tag.
            writeLongLe(l0 and 4294967295L, mac, 0)
            writeLongLe(l1 and 4294967295L, mac, 4)
            writeLongLe(l2 and 4294967295L, mac, 8)
            writeLongLe(l3 and 4294967295L, mac, 12)
            return mac
        }
    }
}
