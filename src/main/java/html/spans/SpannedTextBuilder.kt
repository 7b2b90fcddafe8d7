/*
 * Turns one jsoup text node and its collected style and tag attributes into an Android spannable.
 * A default size of 15 dp, weight 400 and black colour are first laid over the whole text. Then
 * each attribute key is matched in map order and adds its own span over the full current text. Bad
 * numeric or colour values are logged through the root logger and replaced by fallbacks. List
 * items and weights go to injected handlers, and the post-processor runs last.
 */
package html.spans

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import logging.Logger2
import org.jsoup.nodes.TextNode
import text.spans.LineHeightSpanKt.lineHeightSpan

/**
 * Tag set on the root logger right before each parse-failure error below.
 */
@Suppress("ConstructorParameterNaming")
private const val TAG = "ExampleCmsService"

/**
 * The weight applier serves both the default weight and the font-weight key, the list handler only
 * receives li entries, and the post-processor sees the finished text.
 */
class SpannedTextBuilder(
    private val displayMetrics: DisplayMetrics,
    private val fontWeightApplier: WeightSpanApplier,
    private val postProcessor: SpanApplier,
    private val listSpanner: AttributeHandler
) : NodeRenderer {

    /**
     * Builds a fresh builder from the node's whole text, so each call returns independent spans;
     * startingNumber and firstHeader are only passed through to the handlers.
     */
    override fun render(
        node: TextNode,
        attributes: Map<String, String>?,
        startingNumber: String?,
        firstHeader: Boolean
    ): SpannableStringBuilder {
        val raw = node.wholeText
        val text: SpannableStringBuilder = SpannableStringBuilder(raw)
        // A null attributes map leaves this null, so only the default spans and the post-processor
        // apply. Entries are visited in the map's own order, which matters for br below.
        val mutableStyle = attributes?.orEmpty()?.toMutableMap()

// region DEFAULT STYLE SPANS
        text.setSpan(
            AbsoluteSizeSpan(15, true), 0, text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        fontWeightApplier.apply(text, 400)

        text.setSpan(
            ForegroundColorSpan(Color.BLACK), 0, text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
// endregion
        mutableStyle?.forEach { styleSpan: Map.Entry<String, String> ->
            when (styleSpan.key) {
// region STYLE ATTRIBUTES SPANS
                "font-size" -> {
                    // Added after the 15 dp default over the same range, so it is applied after
                    // that default span.
                    val s = StyleAttributeParser.parseFontSize(mutableStyle)
                    text.setSpan(
                        AbsoluteSizeSpan(s, true),
                        0,
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                "line-height" -> {
                    // The exact text newline, space, newline gets no line-height span here.
                    if (raw == "\n \n") return@forEach
                    // A missing value gives multiplier 1; a value such as "1.5em" fails toFloat
                    // and also falls back to 1.
                    val s: Float = try {
                        mutableStyle["line-height"]?.toFloat() ?: 1f
                    } catch (e: NumberFormatException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse line-height value! Using default (\"${1f}sp\")")
                        1f
                    } catch (e: IllegalArgumentException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse COLOR line-height value! Using default (\"${1f}sp\")")
                        1f
                    }
                    // Height is the multiplier times the parsed font size in sp, converted to
                    // pixels: with 1.5 and a font size of 16, 24 sp becomes 48 px at a scale
                    // factor of 2.
                    text.setSpan(
                        lineHeightSpan(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                s * StyleAttributeParser.parseFontSize(mutableStyle),
                                displayMetrics
                            ).toInt()
                        ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                "text-align" -> {
                    //skip if empty newline
                    if (raw == "\n \n") return@forEach
                    mutableStyle["text-align"]?.let {
                        // Only center and right/end change alignment; every other value, listed or
                        // not, ends up as normal alignment.
                        val alignment = when {
                            it == "center" -> {
                                Layout.Alignment.ALIGN_CENTER
                            }
                            listOf("right", "end").contains(it) -> {
                                Layout.Alignment.ALIGN_OPPOSITE
                            }
                            listOf("justify", "left", "start", "inherit")
                                .contains(it) -> Layout.Alignment.ALIGN_NORMAL
                            else -> {
                                Layout.Alignment.ALIGN_NORMAL
                            }
                        }

                        text.setSpan(
                            AlignmentSpan.Standard(alignment), 0, text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                }
                "font-weight" -> {
                    // Non-integer weights such as "bold" or "600.5" throw NumberFormatException
                    // and fall back to 400, the same weight as the default.
                    val s = try {
                        mutableStyle["font-weight"]?.toInt()
                            ?: 400
                    } catch (e: NumberFormatException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse font-weight value! Using default (\"${400}sp\")")
                        400
                    } catch (e: IllegalArgumentException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse COLOR font-weight value! Using default (\"${400}sp\")")
                        400
                    }
                    fontWeightApplier.apply(text, s)
                }
                "margin-bottom" -> {
                    val float = try {
                        mutableStyle["margin-bottom"]?.toInt()
                            ?: 15
                    } catch (e: NumberFormatException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse margin-bottom value! Using default (\"${15}sp\")")
                        15
                    } catch (e: IllegalArgumentException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse COLOR margin-bottom value! Using default (\"${15}sp\")")
                        15
                    }.toFloat()
                    // Zero or negative margins add nothing.
                    if (float < 1) return@forEach
                    // Each newline-whitespace-newline match gets a line-height span on its middle
                    // character only: for "a\n \nb" the match covers 1..3, so the span covers
                    // index 2. A margin of 15 at density 2 gives 30 px. Only text present at this
                    // point in the loop is searched.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        float,
                        displayMetrics
                    ).toInt()
                    """\n\s\n""".toRegex().findAll(text).forEach { matched ->
                        text.setSpan(
                            lineHeightSpan(margin),
                            matched.range.first + 1,
                            matched.range.last,

                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                "color" -> {
                    // Parsing and fallback are done by StyleAttributeParser; this span is added
                    // after the default black one over the same range.
                    val color = StyleAttributeParser.parseColor(mutableStyle)

                    text.setSpan(
                        ForegroundColorSpan(color), 0, text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                "background-color" -> {
                    val s = try {
                        // Color.parseColor throws IllegalArgumentException on unknown names;
                        // missing or failed values fall back to 0, a fully transparent colour int,
                        // so no visible background is drawn.
                        mutableStyle["background-color"]?.let { Color.parseColor(it) }
                            ?: 0
                    } catch (e: NumberFormatException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse background-color value! Using default (\"${0}sp\")")
                        0
                    } catch (e: IllegalArgumentException) {
                        Logger2.root.explicitTag.set(TAG)
                        Logger2.root.error("Unable to parse COLOR background-color value! Using default (\"${0}sp\")")
                        0
                    }

                    text.setSpan(
                        BackgroundColorSpan(s), 0, text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
// endregion
// region HTML ATTRIBUTES SPANS
                "i" -> {
                    text.setSpan(
                        StyleSpan(Typeface.ITALIC), 0, text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                "u" -> {
                    text.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                in listOf("s", "strike") -> {
                    // Both the s and strike keys strike through the whole text.
                    text.setSpan(
                        StrikethroughSpan(), 0, text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                "li" -> {
                    // The list handler gets the whole style map, the span text, the raw node text
                    // and the firstHeader flag, and decides list formatting itself.
                    listSpanner.onAttribute(mutableStyle, text, raw, styleSpan, firstHeader)
                }
// endregion
                "br" -> {
                    // Inserted at index 0, so spans set earlier in the loop, having exclusive
                    // bounds, shift past the new newline, while keys visited later cover it too,
                    // since they span 0 to the new length.
                    text.insert(0, "\n")
                }

            }

        }

        // Runs once after every attribute, receiving the possibly null starting number.
        postProcessor.apply(text, startingNumber)
        return text


    }


}
