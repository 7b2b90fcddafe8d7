/*
 * Gathers helpers shared across features: navigation commands sent to a NavStateStore, searches of
 * the Compose layout tree, colour, number, date and token conversions, argument checks and small
 * view animations. Almost everything sits in the companion as @JvmStatic functions that keep no
 * state of their own. The exceptions are the cached reflective View field and its resolved flag,
 * which setViewVisibilityFlags reads and writes. The navigation helpers find the store by walking
 * up a fragment's parents and then dispatch a single action, and the top-level extension functions
 * at the end forward to those companion functions. The file-level suppression lets it reach
 * Compose internals such as LayoutNode and its modifier node chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.protobuf.ByteString
import app.deeplink.AppDeeplinkRoutes
import app.deeplink.ChatNewsRoutes
import app.deeplink.MelteNorRoutes
import app.deeplink.DepositoryRoutes
import app.deeplink.MarketRoutes
import app.deeplink.OperationRoutes
import app.deeplink.PortfolioRoutes
import app.deeplink.ProfileRoutes
import app.deeplink.PromoRoutes
import app.deeplink.TutorialRoutes
import inv.convey.action.Back
import inv.convey.action.BackTo
import inv.convey.action.BackToRoot
import inv.convey.action.DismissDialog
import inv.convey.action.Forward
import inv.convey.action.Replace
import inv.convey.action.ReplaceRoot
import inv.convey.action.ShowDialog
import inv.convey.screen.Dialog
import inv.convey.screen.FragmentScreen
import inv.convey.screen.Screen
import inv.design.components.icons.BadgeType
import inv.di.FeatureScopeHolder
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.chat.impl.domain.exception.ChatConverterException
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateParams
import inv.feature.feed.composite.api.composite.model.Favorite
import inv.feature.feed.composite.api.composite.model.RequestFilter
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import inv.library.auth.impl.data.model.AccessToken
import view.ConveyHost
import java.io.File
import java.lang.reflect.Field
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.BreakIterator
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.node.SemanticsModifierNode as ModifierNode
import org.koin.core.scope.Scope
import androidx.fragment.app.FragmentManager
import ru.melrano.investor.R
import text.layout.CharSequenceWrapper
import app.text4.TextFormatKt.replaceHyphenWithMinus
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import app.di.module.DiModule
import app.callbacks.ErrorListener
import survey.SurveyState
import app.navigation.deeplink.ColonyRegistry
import app.result2.LoadResult
import decimal.DecimalUtils
import feed.vo.PublicationFavoriteVO
import feed2.FeedFilter
import app.keys.KClassKey
import locale.AppLocale
import org.koin.ext.getFullName
import math.MathUtils
import modifier.configuration
import modifier.isFocusable
import navstate.NavStateStore
import ui.common.ThemeAttrs
import widget.choose.QuarterValue
import app.instrument3.ScreenIdLists

/**
 * Besides hosting the helpers, instances act as a ConveyHost whose attach and detach do nothing,
 * and as a SupportSQLiteOpenHelper.Factory that builds the framework helper.
 */
open class CommonUtils2 : ConveyHost, SupportSQLiteOpenHelper.Factory {

    constructor()

    constructor(locale: Locale, sequence: CharSequence) {
        val end = sequence.length
        if (sequence.length < 0) {
            throw IllegalArgumentException("input start index is outside the CharSequence")
        }
        if (end < 0 || end > sequence.length) {
            throw IllegalArgumentException("input end index is outside the CharSequence")
        }
        val wordIterator = BreakIterator.getWordInstance(locale)
        Math.max(0, -50)
        Math.min(sequence.length, end + 50)
        wordIterator.setText(CharSequenceWrapper(sequence, end))
    }

    override fun attachView(view: View?) {
    }

    override fun detachView() {
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Passes each configuration field through in the order the framework helper's constructor
        // takes them, so a database opened through this factory keeps the caller's name, callback,
        // no-backup choice and data-loss-on-recovery choice.
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    // Replaces the visibility bits of the hidden View.mViewFlags field, resolved once by reflection
    open fun setViewVisibilityFlags(view: View, flags: Int) {
        // The flag is set even when the field is missing, so a failed lookup is not retried on
        // later calls and the method then does nothing.
        if (!viewFlagsFieldResolved) {
            try {
                mViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                mViewFlagsField!!.isAccessible = true
            } catch (_: NoSuchFieldException) {
            }
            viewFlagsFieldResolved = true
        }
        val field = mViewFlagsField
        if (field != null) {
            try {
                val viewFlags = field.getInt(view)
                // Clears the bits of mask 12 in the current flags and ORs in the given flags. For
                // example, current 0b10110 and flags 0b01000 give (0b10110 and not 0b01100) =
                // 0b10010, then or 0b01000 = 0b11010.
                val newFlags = flags or (viewFlags and 12.inv())
                field.setInt(view, newFlags)
            } catch (_: IllegalAccessException) {
            }
        }
    }

    companion object {
        /**
         * Attribute ids in a fixed order; any lookup by position into values read for this array
         * depends on that order.
         */
        @JvmField
        val fieldStyleableAttrs: IntArray = intArrayOf(
            R.attr.field_collapsed_lines,
            R.attr.field_line_limit,
            R.attr.field_more_text,
            R.attr.field_text,
            R.attr.field_title
        )

        /**
         * Cached once per process by setViewVisibilityFlags and left null when the field cannot be
         * found.
         */
        @JvmField
        var mViewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldResolved = false

        /** A "#RRGGBB" or "#AARRGGBB" colour as an int; null or an unparsable value gives null. */
        /** The Koin name under which a report type's cells, converters and params are defined. */
        @JvmStatic
        fun reportTypeKey(type: inv.feature.corpactionsreports.api.domain.models.ReportType): org.koin.core.qualifier.StringQualifier =
            org.koin.core.qualifier.StringQualifier(type.name)

        @JvmStatic
        fun parseHexColor(color: String?): Int? =
            color?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }

        /**
         * The visibility threshold of 0.01 lets an animation settle once the value is within 0.01
         * of its target rather than chasing exact equality.
         */
        @JvmStatic
        fun AnimatableFloat(value: Float): Animatable<Float, AnimationVector1D> {
            return Animatable(
                initialValue = value,
                typeConverter = Float.VectorConverter,
                visibilityThreshold = 0.01f
            )
        }

        @JvmStatic
        fun loadProperties(configFile: File, errorListener: ErrorListener?): Properties {
            val props = Properties()
            // A missing file is not an error: the caller gets an empty Properties.
            if (configFile.exists()) {
                try {
                    configFile.inputStream().use { input -> props.load(input) }
                } catch (e: Exception) {
                    // With a listener the failure is reported and whatever was loaded before it is
                    // returned; without one the exception propagates to the caller.
                    if (errorListener != null) {
                        errorListener.onError("MetaUtils", "load meta info failed", e)
                    } else {
                        throw e
                    }
                }
            }
            return props
        }

        @JvmStatic
        fun readLongProperty(properties: Properties): Long? {
            // Reads the single property under this key; an absent key or a value that is not a
            // whole number gives null.
            val property = properties.getProperty("wglUZrDyjmq6Q7D8")
            return property?.toLongOrNull()
        }

        @JvmStatic
        fun getOrCreateScope(koinScopeProvider: org.koin.core.Koin, diScopeProvider: DiModule): FeatureScopeHolder<*> {
            // Looks up the Koin scope by the module's id. If that scope is absent, or holds no
            // FeatureScopeHolder, a new holder is built from the Koin instance and the module.
            val scope = koinScopeProvider.getScopeOrNull(diScopeProvider.scopeId) as Scope?
            val existing = scope?.get(FeatureScopeHolder::class, null, null) as FeatureScopeHolder<*>?
            val finalScope = existing ?: FeatureScopeHolder(koinScopeProvider, diScopeProvider)
            return finalScope
        }

        @JvmStatic
        fun linearToSrgb(f: Float): Float {
            // This is the sRGB transfer function: a linear segment near black and a 1/2.4 power
            // curve above it, taking linear light in 0..1 to encoded sRGB in 0..1.
            if (f <= 0.0031308f) {
                return f * 12.92f
            } else {
                return (Math.pow(f.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        @JvmStatic
        fun srgbToLinear(f: Float): Float {
            // This is the inverse of linearToSrgb: encoded values up to 0.04045 are divided by
            // 12.92, and higher ones go through the 2.4 power curve.
            if (f <= 0.04045f) {
                return f / 12.92f
            } else {
                return Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        @JvmStatic
        fun interpolateColor(f: Float, startColor: Int, endColor: Int): Int {
            // Equal colours return at once, which skips the conversion and any rounding drift.
            if (startColor == endColor) {
                return startColor
            } else {
                // Alpha is blended as a plain fraction, while the colour channels are first taken
                // to linear light so the blend is done in linear space rather than on
                // gamma-encoded values.
                val startA = ((startColor shr 24) and 255).toFloat() / 255.0f
                val startR = srgbToLinear(((startColor shr 16) and 255).toFloat() / 255.0f)
                val startG = srgbToLinear(((startColor shr 8) and 255).toFloat() / 255.0f)
                val startB = srgbToLinear((startColor and 255).toFloat() / 255.0f)
                val endR = srgbToLinear(((endColor shr 16) and 255).toFloat() / 255.0f)
                val endG = srgbToLinear(((endColor shr 8) and 255).toFloat() / 255.0f)
                val endB = srgbToLinear((endColor and 255).toFloat() / 255.0f)
                val endA = ((endColor shr 24) and 255).toFloat() / 255.0f

                val interpA = MathUtils.interpolate(endA, startA, f, startA)
                val interpR = MathUtils.interpolate(endR, startR, f, startR)
                val interpG = MathUtils.interpolate(endG, startG, f, startG)
                val interpB = MathUtils.interpolate(endB, startB, f, startB)

                // Convert back to 8-bit sRGB
                val finalR = linearToSrgb(interpR) * 255.0f
                val finalG = linearToSrgb(interpG) * 255.0f
                val finalB = linearToSrgb(interpB) * 255.0f

                // Each channel is rounded back to 0..255 and packed as ARGB, alpha in the top
                // byte.
                return (Math.round(interpA * 255.0f) shl 24) or
                        (Math.round(finalR) shl 16) or
                        (Math.round(finalG) shl 8) or
                        Math.round(finalB)
            }
        }

        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float {
            // t = 0 gives a and t = 1 gives b; for example a = 10, b = 20, t = 0.25 gives 0.25 *
            // 20 + 0.75 * 10 = 12.5. t is not clamped, so values outside 0..1 extrapolate.
            return t * b + (1 - t) * a
        }

        @JvmStatic
        fun <T> createStateFlow(value: Any?): MutableStateFlow<LoadResult<T>> {
            return MutableStateFlow(LoadResult(value))
        }

        @JvmStatic
        fun <T> createEmptyStateFlow(): MutableStateFlow<LoadResult<T>> {
            // The flow starts out loading, built through createStateFlow.
            return createStateFlow(LoadResult.Loading)
        }

        // Adds a no-op animator spanning the longest delay plus duration so the set lasts that long
        @JvmStatic
        fun playTogetherWithTotalDuration(set: AnimatorSet, animators: ArrayList<Animator>) {
            var totalDuration = 0L
            for (i in 0 until animators.size) {
                val animator = animators[i]
                // Each animator ends at its delay plus its duration. For durations 300 and 200
                // with delays 100 and 0, the longest end is 400 ms.
                totalDuration = Math.max(totalDuration, animator.duration + animator.startDelay)
            }
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            // The caller's list is changed: the spacer goes in at index 0 before the whole list is
            // handed to playTogether.
            animators.add(0, spacer)
            set.playTogether(animators)
        }

        // Index of the lowest set bit, or -1 for zero
        @JvmStatic
        fun lowestSetBitIndex(value: Long): Int {
            var bits = value
            var index: Int
            // The search halves the window each step: if the low 32 bits are all zero the answer
            // is at least 32, and the upper half is shifted down. The same check then runs at 16,
            // 8 and 4 bits.
            if ((0xffffffffL and bits) == 0L) {
                index = 32
                bits = bits shr 32
            } else {
                index = 0
            }
            if ((0xffffL and bits) == 0L) {
                index += 16
                bits = bits shr 16
            }
            if ((0xffL and bits) == 0L) {
                index += 8
                bits = bits shr 8
            }
            if ((0xfL and bits) == 0L) {
                index += 4
                bits = bits shr 4
            }
            // Only the lowest nibble is left to check. Tracing 8: each mask test sees a non-zero
            // low part, bits 0, 1 and 2 are clear and bit 3 is set, so the result is 3. For 256,
            // the 8-bit step adds 8 and leaves 1, giving 8. For zero the sum reaches 60 and is
            // replaced by -1.
            if ((1L and bits) == 0L) {
                if ((2L and bits) != 0L) {
                    index++
                } else if ((4L and bits) != 0L) {
                    index += 2
                } else if ((bits and 8L) != 0L) {
                    index += 3
                } else {
                    index = -1
                }
            }
            return index
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun checkNotEmpty(string: String?) {
            if (string == null || string.isEmpty()) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        @JvmStatic
        fun checkNotEmptyWithMessage(string: String?, errorMessage: String?) {
            if (string == null || string.isEmpty()) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?) {
            if (reference == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        @JvmStatic
        fun requireTrue(statement: Boolean) {
            if (!statement) {
                throw IllegalArgumentException("Must be true")
            }
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun isToday(time: LocalDateTime?): Boolean {
            // The date comes from the system default zone. A null time never equals today's date,
            // so it gives false.
            return time?.toLocalDate() == LocalDate.now()
        }

        /**
         * Parses text with the pattern in the default locale, leniently; text that does not match gives null.
         */
        @JvmStatic
        fun parseDate(text: String?, pattern: String): java.util.Date? =
            if (text == null) null
            else try {
                // DateFormat.parse(String) needs a match only at the start of the text, so
                // trailing characters after a valid date are ignored here, unlike in
                // normalizeDate.
                java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(text)
            } catch (e: java.text.ParseException) {
                null
            }

        /**
         * Formats date with the pattern in the default locale and zone: "dd.MM.yyyy" gives "05.03.2024".
         */
        @JvmStatic
        fun formatDate(pattern: String, date: java.util.Date): String =
            java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(date)

        /**
         * Date text in one of the server's forms (yyyy-MM-dd'T'HH:mm:ssZ, yyyy-MM-dd) as dd.MM.yyyy, so
         * that it parses with the fields' display pattern; any other text (a display date among them)
         * comes back as it is, null as null.
         */
        @JvmStatic
        fun normalizeDate(text: String?): String? {
            if (text == null) return null
            for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd")) {
                // A fresh ParsePosition for each pattern keeps a failed attempt from moving the
                // start of the next one.
                val position = java.text.ParsePosition(0)
                val date = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(text, position)
                // The full-length check rejects partial matches. A timestamp tried against
                // yyyy-MM-dd stops at the 'T' and so does not count as a match.
                if (date != null && position.index == text.length) {
                    return formatDate("dd.MM.yyyy", date)
                }
            }
            return text
        }

        @JvmStatic
        fun isThisYear(time: LocalDateTime?): Boolean {
            // A null time gives a null year, which never equals the current year, so the result is
            // false.
            return time?.year == LocalDate.now().year
        }

        /**
         * The values must be sorted ascending. For [1, 3, 5] and key 4, mid 1 (value 3) moves low
         * to 2, and mid 2 (value 5) moves high to 1, so the result is -(2 + 1) = -3, which encodes
         * insertion point 2.
         */
        @JvmStatic
        fun binarySearchIndex(values: IntArray, key: Int): Int {
            var low = 0
            var high = values.size - 1

            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high).ushr(1) // compute mid point.
                val midVal = values[mid] // compare the key with the midpoint element

                if (key > midVal) {
                    low = mid + 1
                } else if (key < midVal) {
                    high = mid - 1
                } else {
                    return mid // key found
                }
            }
            return -(low + 1) // key not found.
        }

        /**
         * Uses the system display density, not a particular Context's resources, so per-context
         * density overrides are not seen.
         */
        @JvmStatic
        fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

        @JvmStatic
        fun throwConverterException(message: String): Nothing {
            throw ChatConverterException(message)
        }

        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun getTokenExpiryMillis(
            accessToken: String,
            mapper: ObjectMapper,
            safetyWindowSeconds: Int,
        ): Long {
            // The payload is read as JSON into AccessToken, so malformed JSON ends in the declared
            // JsonProcessingException.
            val json = decodeJwtPayload(accessToken)
            val dto = mapper.readValue<AccessToken>(json)
            val iat  = dto.issuedAt
            val exp  = dto.expiredAt

            // The result is the token's lifetime minus the safety window, not an absolute expiry
            // time. For iat 1000, exp 4600 and a window of 60, it is (4600 - 1000 - 60) s =
            // 3,540,000 ms. A window longer than the lifetime gives a negative value.
            return if (iat != null && exp != null && exp > iat) {
                TimeUnit.SECONDS.toMillis(exp - iat - safetyWindowSeconds)
            } else {
                // Fallback interval of 900 seconds
                TimeUnit.SECONDS.toMillis(900L - safetyWindowSeconds)
            }
        }

        @JvmStatic
        fun decodeJwtPayload(jwt: String): String =
            // Either Base64 alphabet: JWTs use base64url, the stand-in server plain Base64.
            jwt.split(".")[1]
                .replace('-', '+').replace('_', '/')
                .let { Base64.decode(it, Base64.NO_WRAP) }
                .toString(Charsets.UTF_8)

        @JvmStatic
        fun fadeView(view: ViewGroup, isVisible: Boolean) {
            // On show the view is made VISIBLE before alpha animates to 1 from its current value.
            // On hide the alpha animates to 0 and the view becomes INVISIBLE at the end, so it
            // keeps its layout space. An already hidden view is left as it is.
            view.clearAnimation()
            val animTime = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            if (isVisible) {
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(animTime).start()
            } else if (view.visibility == View.VISIBLE) {
                view.animate().alpha(0f).setDuration(animTime).withEndAction(
                    Runnable { view.visibility = View.INVISIBLE }).start()
            }
        }

        @JvmStatic
        fun collectModifierNodesDepthFirst(
            layoutNode: LayoutNode,
            collectedNodes: MutableList<ModifierNode>,
        ) {
            // Children are visited in z order. A child that has the node is collected without
            // descending into it, so nested nodes under it are not collected; a child without one
            // is searched recursively, depth first.
            val children = layoutNode.zSortedChildren
            val size = children.size

            if (size > 0) {
                val nodes = children.content
                var index = 0
                do {
                    val currentChild = nodes[index] as LayoutNode

                    var modifierNode = this.findModifierNode(currentChild)

                    if (modifierNode == null) {
                        // If the child doesn't have a modifier directly, recurse into its children
                        this.collectModifierNodesDepthFirst(currentChild, collectedNodes)
                    } else {
                        collectedNodes.add(modifierNode)
                    }

                    index++
                } while (index < size)
            }
        }

        // Walks the node chain while its aggregate mask still contains kind 8
        @JvmStatic
        fun findModifierNode(layoutNode: LayoutNode): ModifierNode? {
            // The head's aggregate mask covers the whole chain below it, so a clear bit means no
            // node has the kind and the walk is skipped. Inside the loop, the same test on each
            // node ends the walk once nothing further down can match.
            val head: Modifier.Node = layoutNode.nodes.head
            if ((head.aggregateChildKindSet and 8) != 0) {
                var currentNode: Modifier.Node? = head
                while (currentNode != null) {
                    if (((currentNode.kindSet and 8) != 0) && currentNode is ModifierNode) {
                        return currentNode
                    }
                    if ((currentNode.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    currentNode = currentNode.child
                }
            }
            return null
        }

        @JvmStatic
        fun findFocusableModifierNode(layoutNode: LayoutNode): ModifierNode? {
            val head: Modifier.Node = layoutNode.nodes.head
            if ((head.aggregateChildKindSet and 8) != 0) {
                var currentNode: Modifier.Node? = head
                while (currentNode != null) {
                    // A node of the kind that is not focusable is passed over and the walk goes on
                    // down the chain, so the first focusable matching node is returned.
                    if (((currentNode.kindSet and 8) != 0) &&
                        currentNode is ModifierNode &&
                        (currentNode.configuration().isFocusable)
                    ) {
                        return currentNode
                    }
                    if ((currentNode.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    currentNode = currentNode.child
                }
            }
            return null
        }

        /**
         * Produces the qualified class name and the hash code joined by '@', for logging and
         * identity keys.
         */
        @JvmStatic
        fun describeObject(obj: Any): String = obj::class.getFullName() + "@" + obj.hashCode()

        @JvmStatic
        fun wrapKotlinClass(obj: Any): KClassKey = KClassKey(obj::class)

        @JvmStatic
        fun safeEquals(actual: Any?, expected: Any?): Boolean =
            actual === expected || (actual != null && actual.equals(expected))

        @JvmStatic
        fun findConveyRouterInParents(fragment: Fragment?): NavStateStore {
            var currentFragment = fragment
            // Only parents are tested, never the starting fragment itself. Reading
            // parentFragmentManager throws if a fragment on the way up is not attached to a
            // manager.
            while (currentFragment != null) {
                val fragmentManager = currentFragment.parentFragmentManager
                // A destroyed manager stops that level from being tested, but the walk still moves
                // on to the parent fragment.
                val fragmentFactory = if (fragmentManager.isDestroyed) null else currentFragment.parentFragment

                if (fragmentFactory is NavStateStore) {
                    return fragmentFactory
                }

                currentFragment = currentFragment.parentFragment
            }
            throw IllegalStateException("Convey not found")
        }

        @JvmStatic
        fun findConveyRouter(view: View): NavStateStore {
            // Any failure from findFragment becomes the same "Convey not found" error, and its cause
            // is dropped. A null fragment also ends in that error through the parent walk.
            val finalResult = runCatching { FragmentManager.findFragment<Fragment>(view) }
            if (finalResult.isFailure) {
                throw IllegalStateException("Convey not found")
            }
            // A fragment found for the view starts the same parent walk that Fragment-based
            // callers use.
            return findConveyRouterInParents(finalResult.getOrNull())
        }

        @JvmStatic
        fun registerAdapters(registry: ColonyRegistry) {
            // One delegate is registered per line, 39 in all, with PromoRoutes added once and
            // without an argument. What each integer argument selects is decided by the route
            // classes.
            registry.addDelegate(ProfileRoutes(0))
            registry.addDelegate(AppDeeplinkRoutes(1))
            registry.addDelegate(DepositoryRoutes(1))
            registry.addDelegate(TutorialRoutes(0))
            registry.addDelegate(MelteNorRoutes(3))
            registry.addDelegate(AppDeeplinkRoutes(4))
            registry.addDelegate(DepositoryRoutes(0))
            registry.addDelegate(MarketRoutes(0))
            registry.addDelegate(ChatNewsRoutes(3))
            registry.addDelegate(OperationRoutes(2))
            registry.addDelegate(ChatNewsRoutes(2))
            registry.addDelegate(TutorialRoutes(1))
            registry.addDelegate(PortfolioRoutes(3))
            registry.addDelegate(TutorialRoutes(3))
            registry.addDelegate(DepositoryRoutes(3))
            registry.addDelegate(PortfolioRoutes(1))
            registry.addDelegate(OperationRoutes(0))
            registry.addDelegate(PromoRoutes())
            registry.addDelegate(AppDeeplinkRoutes(0))
            registry.addDelegate(MarketRoutes(2))
            registry.addDelegate(ProfileRoutes(1))
            registry.addDelegate(AppDeeplinkRoutes(2))
            registry.addDelegate(OperationRoutes(3))
            registry.addDelegate(ChatNewsRoutes(4))
            registry.addDelegate(MarketRoutes(1))
            registry.addDelegate(OperationRoutes(1))
            registry.addDelegate(PortfolioRoutes(2))
            registry.addDelegate(ChatNewsRoutes(1))
            registry.addDelegate(ChatNewsRoutes(0))
            registry.addDelegate(PortfolioRoutes(0))
            registry.addDelegate(ProfileRoutes(3))
            registry.addDelegate(DepositoryRoutes(2))
            registry.addDelegate(AppDeeplinkRoutes(3))
            registry.addDelegate(MarketRoutes(3))
            registry.addDelegate(ProfileRoutes(2))
            registry.addDelegate(TutorialRoutes(2))
            registry.addDelegate(MelteNorRoutes(2))
            registry.addDelegate(MelteNorRoutes(0))
            registry.addDelegate(MelteNorRoutes(1))
        }

        @JvmStatic
        fun mapRequestFilters(filters: Set<FeedFilter>): ArrayList<RequestFilter> {
            // Sized to the set up front; the output follows the set's iteration order.
            val result = ArrayList<RequestFilter>(filters.size)
            for (filter in filters) {
                result.add(RequestFilter(filter.value, filter.category))
            }
            return result
        }

        @JvmStatic
        fun mapResponseFilters(filters: List<ResponseFilter>): ArrayList<FeedFilter> {
            val result = ArrayList<FeedFilter>(filters.size)
            for (filter in filters) {
                // A missing value becomes an empty string, and the display name's text and content
                // description are copied apart.
                result.add(FeedFilter(filter.category, filter.value ?: "", filter.name.text, filter.name.contentDescription))
            }
            return result
        }

        @JvmStatic
        fun parseLocalDateOrNull(dateString: String): LocalDate? {
            // Accepts only the ISO local-date form; any parse failure becomes null instead of an
            // exception.
            return runCatching { LocalDate.parse(dateString) }.getOrNull()
        }

        @JvmStatic
        fun parseBigDecimalOrNull(dateString: String): BigDecimal? {
            // For example "1.50" gives 1.50 with its scale kept, and text that is not a number
            // gives null.
            return runCatching { BigDecimal(dateString) }.getOrNull()
        }

        @JvmStatic
        fun toFavoriteModel(originalFavorite: Favorite, context: Context): PublicationFavoriteVO {
            val isFavorite = originalFavorite.isFavorite
            // One isFavorite flag chooses the icon url, drawable, background and tint together, so
            // the model's parts always agree.
            val iconUrl = if (isFavorite) originalFavorite.favoriteIconUrl else originalFavorite.nonFavoriteIconUrl

            return PublicationFavoriteVO(
                defaultDrawable = if (isFavorite) R.drawable.feed_composite_ic_24_favorite_fill else R.drawable.feed_composite_ic_24_favorite,
                backgroundColor = if (isFavorite) androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.feed_composite_favorite_select
                ) else androidx.core.content.ContextCompat.getColor(context, R.color.feed_composite_favorite_unselect),
                iconTintColor = ThemeAttrs.resolveColor(
                    if (originalFavorite.isFavorite) R.attr.ds_iconConstant else R.attr.ds_iconSecondary,
                    context
                ),
                iconUrl = iconUrl,
                isFavorite = isFavorite
            )
        }

        @JvmStatic
        fun getQuarterString(quarter: QuarterValue, context: Context): String {
            val year: String
            // With no year the short format takes the quarter alone; otherwise the full format
            // takes the year first and then the quarter.
            if (quarter.year.isEmpty()) {
                year = quarter.quarter
                return context.getString(R.string.wf2_widgets_impl_short_quarter, year)
            }
            val month = quarter.quarter
            return context.getString(R.string.wf2_widgets_impl_full_quarter, quarter.year, month)
        }

        @JvmStatic
        fun makeWarningSnackbar(
            context: Context,
            parent: ViewGroup,
            message: String,
            anchorView: View? = null,
            bottomMargin: Int = 0,
            duration: Int = 9,
        ): app.snackbar.Snackbar {
            // Tinting mutates the drawable so the warning colour does not spread to other users of
            // the same resource. The !! throws if the drawable cannot be loaded.
            val warningDrawable = tintDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
                ThemeAttrs.resolveColor(R.attr.ds_iconWarning, context)
            )
            val snackbar = app.snackbar.Snackbar.make(duration, parent, message)
            snackbar.setAnchorView(anchorView)
            snackbar.offset = bottomMargin
            snackbar.setIcon(warningDrawable)
            return snackbar
        }

        @JvmStatic
        fun getParticipateParams(screen: Fragment): ParticipateParams =
            (lazy(LazyThreadSafetyMode.NONE) {
                // Reads the screen that setScreenArgument stores under the same key. Missing
                // arguments make requireArguments throw, and a missing entry fails the cast.
                screen.requireArguments().getParcelable<BuybackParticipateScreen>("convey_screen")
            }.value as BuybackParticipateScreen).participateParams

        @JvmStatic
        fun navigateForward(navigationStateStore: NavStateStore, screen: Screen) {
            // The action carries a one-screen list.
            navigationStateStore.dispatch(Forward(listOf(screen)))
        }

        @JvmStatic
        fun setScreenArgument(fragment: Fragment, screen: FragmentScreen) {
            // Existing arguments are kept and only the screen entry is added or overwritten.
            val newArgs = (fragment.arguments ?: Bundle()).also { it.putParcelable("convey_screen", screen) }
            fragment.arguments = newArgs
        }

        @JvmStatic
        fun setupBackNavigation(toolbar: Toolbar) {
            toolbar.setNavigationIcon(R.drawable.ds_ic_24_arrow_left)
            toolbar.setNavigationContentDescription(R.string.ds_navigate_back)
        }

        @JvmStatic
        fun applyGraphicsLayer(modifier: Modifier, block: Shape): Modifier =
            modifier.graphicsLayer(shape = block, clip = true)

        @JvmStatic
        fun toLongClamped(bigDecimal: BigDecimal): Long {
            val maxLong = BigDecimal(Long.MAX_VALUE)
            // Only the upper bound is clamped. Below it toLong drops any fraction, so 12.9 gives
            // 12.
            return if (bigDecimal > maxLong) Long.MAX_VALUE else bigDecimal.toLong()
        }

        @JvmStatic
        fun badgeTypeFor(
            hasBadgeParam: Boolean,
            route: String?,
            hasNew: SurveyState,
        ): BadgeType {
            // A passed survey always gives DEFAULT. Otherwise the cases are checked in order: a
            // badge flag or a group-one route gives DIFFICULT; then a null or blank route gives
            // DEFAULT; then a route not among the completed surveys gives PRO.
            return if (hasNew.surveyPassed) {
                BadgeType.DEFAULT
            } else {
                val unlocked =
                    hasBadgeParam || (route != null && ScreenIdLists.isInGroupOne(route))
                when {
                    unlocked -> BadgeType.DIFFICULT
                    route.isNullOrBlank() -> BadgeType.DEFAULT
                    !hasNew.surveyDetails.completedSurveys.contains(route) -> BadgeType.PRO
                    else -> BadgeType.DEFAULT
                }
            }
        }

        @JvmStatic
        fun findParentNode(from: LayoutNode, predicate: (LayoutNode) -> Boolean): LayoutNode? {
            // The walk starts at the parent, so the starting node is never tested against the
            // predicate.
            var node: LayoutNode? = from.parent
            while (node != null) {
                if (predicate(node)) return node
                node = node.parent
            }
            return null
        }

        @JvmStatic
        fun toAuthException(throwable: Throwable, stage: AuthStage): Throwable = when (throwable) {
            is UnknownHostException, is SocketException -> AuthException(stage, "connection_error", null, null)
            is SocketTimeoutException -> AuthException(stage, "timeout_exception", null, null)
            is SecurityException -> AuthException(stage, "error opening web Sbol", null, null)
            else -> throwable
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int): Drawable = drawable.mutate().apply { setTint(color) }

        @JvmStatic
        fun toLocalDateTime(timestamp: Long): LocalDateTime {
            val timeZone = ZoneId.systemDefault()
            // The timestamp is in epoch seconds and is shown in the system default zone.
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), timeZone)
        }

        @JvmStatic
        fun backTo(navigationStateStore: NavStateStore, screen: Screen, inclusive: Boolean) {
            navigationStateStore.dispatch(BackTo(screen, inclusive))
        }

        @JvmStatic
        fun backToRoot(navigationStateStore: NavStateStore) {
            navigationStateStore.dispatch(BackToRoot)
        }

        @JvmStatic
        fun replaceRootScreens(navigationStateStore: NavStateStore, vararg screens: Screen) {
            navigationStateStore.dispatch(ReplaceRoot(screens.toList()))
        }

        @JvmStatic
        fun replaceScreens(navigationStateStore: NavStateStore, vararg screens: Screen) {
            navigationStateStore.dispatch(Replace(screens.toList()))
        }

        @JvmStatic
        fun reverseBrackets(input: String): String = input.reversed()
            .replace("[\\", "\\]")
            .replace("]\\", "\\[")
            .replace("{\\", "\\}")
            .replace("}\\", "\\{")
            .mapNotNull { char ->
                when (char) {
                    '{' -> '}'
                    '}' -> '{'
                    '[' -> ']'
                    ']' -> '['
                    else -> char
                }
            }.joinToString("")

        @JvmStatic
        fun dismissDialog(navigationStateStore: NavStateStore) {
            navigationStateStore.dispatch(DismissDialog)
        }

        @JvmStatic
        fun showDialog(navigationStateStore: NavStateStore, dialog: Dialog) {
            navigationStateStore.dispatch(ShowDialog(dialog))
        }

        @JvmStatic
        fun goBack(navigationStateStore: NavStateStore) {
            navigationStateStore.dispatch(Back)
        }

        /** goBack under the short name that the screens' back arrows call. */
        @JvmStatic
        fun back(navigationStateStore: NavStateStore) = goBack(navigationStateStore)

        /** findConveyRouterInParents under the short name that the screens' back arrows call. */
        @JvmStatic
        fun router(fragment: Fragment?): NavStateStore = findConveyRouterInParents(fragment)

        /** findConveyRouterInParents under the name that the dispatchers' close and back cases call. */
        @JvmStatic
        fun getRouter(fragment: Fragment?): NavStateStore = findConveyRouterInParents(fragment)

        /** findConveyRouterInParents under the name that the dispatchers' close, back and replace cases call. */
        @JvmStatic
        fun findRouter(fragment: Fragment?): NavStateStore = findConveyRouterInParents(fragment)

        /** goBack under the name that the dispatchers' exit cases call, as NavStateStore.exit does. */
        @JvmStatic
        fun exit(navigationStateStore: NavStateStore) = goBack(navigationStateStore)

        /** replaceScreens with one screen, under the name that the dispatchers' replace cases call. */
        @JvmStatic
        fun replaceScreen(navigationStateStore: NavStateStore, screen: Screen) = replaceScreens(navigationStateStore, screen)

        /** navigateForward under the name that the dispatchers' open cases call. */
        @JvmStatic
        fun navigateTo(navigationStateStore: NavStateStore, screen: Screen) = navigateForward(navigationStateStore, screen)

        @JvmStatic
        fun getFractionDigits(value: BigDecimal?): Int? {
            if (value == null) {
                return null
            }
            // Zero and negative values both give 0.
            if (value.compareTo(BigDecimal.ZERO) <= 0) {
                return 0
            }

            // Trimming '0' from both ends drops trailing fraction zeros. "12.3400" becomes "12.34"
            // and gives 2, "100" becomes "1" and gives 0, and "0.05" becomes ".05" and gives 2.
            val parts = value.toPlainString().trim().trim('0')
                .split('.')

            return if (parts.size >= 2) parts[1].length else 0
        }

        @JvmStatic
        fun formatDecimal(decimal: BigDecimal, maxDigits: Int, holderFlags: Int): String {
            // With bit 2 of the flags set, the fraction is padded to maxDigits; otherwise trailing
            // zeros are dropped.
            val hasMinDigitsFlag = (holderFlags and 2) != 0
            val minFractionDigits = if (hasMinDigitsFlag) maxDigits else 0

            val formatted = formatNumber(decimal, maxDigits, minFractionDigits, false)
            // A negative value has its hyphen sign replaced through replaceHyphenWithMinus.
            return if (DecimalUtils.isNegative(decimal)) replaceHyphenWithMinus(formatted) else formatted
        }

        @JvmStatic
        @JvmOverloads
        fun formatNumber(
            value: BigDecimal,
            maxDigits: Int,
            minDigits: Int = maxDigits,
            showZero: Boolean = true,
            roundingMode: RoundingMode = RoundingMode.HALF_UP,
        ): String {
            // Short-circuit for zero if zero display is disabled
            if (!showZero && DecimalUtils.isZero(value)) return "0"

            // Grouping and the decimal separator follow the app's locale, not the device default.
            val locale = AppLocale.locale
            val formatter = NumberFormat.getNumberInstance(locale).apply {
                minimumFractionDigits = minDigits
                maximumFractionDigits = maxDigits
            }

            // Rounding to maxDigits with the chosen mode before formatting means NumberFormat's
            // own default rounding does not decide. For example, 1.005 with two digits gives 1.01
            // under HALF_UP.
            return formatter.format(value.setScale(maxDigits, roundingMode))
        }

        /**
         * The value with exactly [decimals] fraction digits (rounded half up), its integer digits
         * grouped by [groupingSize]; 0 turns grouping off, so 1234.5 gives "1234,50" in the app
         * locale.
         */
        @JvmStatic
        @JvmName("formatNumberGrouped")
        fun formatNumber(value: BigDecimal, decimals: Int, groupingSize: Int): String {
            // The different JVM name is needed because the @JvmOverloads overload
            // formatNumber(value, maxDigits, minDigits) has the same BigDecimal, int, int
            // signature.
            val formatter = NumberFormat.getNumberInstance(AppLocale.locale).apply {
                minimumFractionDigits = decimals
                maximumFractionDigits = decimals
                isGroupingUsed = groupingSize > 0
                if (groupingSize > 0 && this is java.text.DecimalFormat) this.groupingSize = groupingSize
            }
            return formatter.format(value.setScale(decimals, RoundingMode.HALF_UP))
        }

        @JvmStatic
        fun formatDecimalForLocale(value: BigDecimal, locale: Locale): String {
            val formatter = NumberFormat.getInstance(locale)
            // Only the maximum is set, so trailing zeros are dropped, and rounding is
            // NumberFormat's default. A value of exactly 2.345 gives 2.34 under half-even.
            formatter.maximumFractionDigits = 2
            return formatter.format(value)
        }

        @JvmStatic
        fun formatDecimalDefault(decimal: BigDecimal): String {
            val locale = AppLocale.locale
            return formatDecimalForLocale(decimal, locale)
        }

        @JvmStatic
        fun escapeProtoBytes(string: ByteString): String {
            val sb = StringBuilder(string.size())
            for (i in 0 until string.size()) {
                // Bytes are signed, so every byte from 0x80 up reads as negative and takes the
                // octal branch.
                val b = string.byteAt(i).toInt()
                when (b) {
                    92 -> sb.append("\\\\")
                    39 -> sb.append("\\'")
                    34 -> sb.append("\\\"")
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    12 -> sb.append("\\f")
                    10 -> sb.append("\\n")
                    13 -> sb.append("\\r")
                    9 -> sb.append("\\t")
                    11 -> sb.append("\\v")
                    else -> if (b < 32 || b > 126) {
                        sb.append('\\')
                        // Three octal digits come from the low eight bits. For byte 0xC8 (200 =
                        // 3*64 + 1*8 + 0), the digits are 3, 1 and 0, giving a backslash followed
                        // by "310".
                        sb.append((48 + ((b ushr 6) and 3)).toChar())
                        sb.append((48 + ((b ushr 3) and 7)).toChar())
                        sb.append((48 + (b and 7)).toChar())
                    } else {
                        // Printable ASCII from 32 to 126, other than the quote and backslash
                        // characters handled above, is copied as it is.
                        sb.append(b.toChar())
                    }
                }
            }
            return sb.toString()
        }
    }
}

/**
 * Works on a nullable receiver; a null fragment goes straight to the "Convey not found" error.
 */
fun Fragment?.findConveyRouterInParents(): NavStateStore = CommonUtils2.findConveyRouterInParents(this)

fun Toolbar.setupBackNavigation() = CommonUtils2.setupBackNavigation(this)

fun View.findConveyRouter(): NavStateStore = CommonUtils2.findConveyRouter(this)

fun NavStateStore.navigateForward(screen: Screen) = CommonUtils2.navigateForward(this, screen)

fun NavStateStore.goBack() = CommonUtils2.goBack(this)

/**
 * A top-level form of the companion function, for callers that do not name the class.
 */
fun <T> createEmptyStateFlow(): MutableStateFlow<LoadResult<T>> = CommonUtils2.createEmptyStateFlow()

fun NavStateStore.showDialog(dialog: Dialog) = CommonUtils2.showDialog(this, dialog)

/**
 * The spread passes the vararg on unchanged.
 */
fun NavStateStore.replaceScreens(vararg screens: Screen) = CommonUtils2.replaceScreens(this, *screens)

fun NavStateStore.backTo(screen: Screen, inclusive: Boolean) = CommonUtils2.backTo(this, screen, inclusive)

fun NavStateStore.dismissDialog() = CommonUtils2.dismissDialog(this)

fun ViewGroup.fadeView(isVisible: Boolean) = CommonUtils2.fadeView(this, isVisible)

fun NavStateStore.backToRoot() = CommonUtils2.backToRoot(this)
