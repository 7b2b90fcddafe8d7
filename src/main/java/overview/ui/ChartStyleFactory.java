/*
 * Builds the chart's renderers and markers once, in the constructor, from theme attributes and
 * density-scaled sizes, and groups them into four fixed layer lists. Colors come from resolveAttr
 * and sizes from dpToPx, and both read the context field, so that field is set before any other
 * work. Several objects are built once and reused. One PaintSet feeds both TextMeasure and
 * RowDrawer, and one TextMeasure feeds both markers. The label and price label renderers appear in
 * the first two lists, and the dot-row and dashed-line renderers appear in the last two.
 */
package overview.ui;

import android.content.Context;
import android.util.TypedValue;

import chart.BarRenderer;
import chart.DashedLineRenderer;
import chart.DotRowRenderer;
import chart.LabelRenderer;
import chart.LineRenderer;
import chart.PointMarker;
import chart.PriceLabelRenderer;
import chart.RangeMarker;
import chart.RangeRenderer;
import chart.StrokeMarkRenderer;
import chart.model2.OhlcCandle;

import app.callback3.ResultCallback;

import chartpaint.PointPainter;

import inv.text.TextAppearanceSpanCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import palette.ColorSet;

import ru.melrano.investor.R;

import textlayout.PaintSet;
import textlayout.RowDrawer;
import textlayout.TextMeasure;

import textstyle.StyleSpan2;

public final class ChartStyleFactory {

    /**
     * Kept after construction because resolveAttr and dpToPx read its theme and display metrics on
     * each call.
     */
    public final Context context;

    /**
     * Each list holds renderers typed as ResultCallback of OhlcCandle, in the order given at the
     * end of the constructor. The lists share some instances, so any state held by a shared
     * renderer is seen by every list that contains it.
     */
    public final List<ResultCallback<OhlcCandle>> primaryLayers;
    public final List<ResultCallback<OhlcCandle>> secondaryLayers;
    public final List<ResultCallback<OhlcCandle>> tertiaryLayers;
    public final List<ResultCallback<OhlcCandle>> quaternaryLayers;

    public ChartStyleFactory(Context context) {
        super();
        // This assignment must come first: every resolveAttr and dpToPx call below dereferences
        // context and would throw NullPointerException before it.
        this.context = context;

        // The caption text appearance, paired with the inverse text color, forms the first span
        // style handed to PaintConfig.
        TextAppearanceSpanCompat textAppearanceCaptionCompat = new TextAppearanceSpanCompat(context, R.style.TextAppearance_DS_Caption);
        int textInverse = resolveAttr(R.attr.ds_textInverse);

        StyleSpan2 tCaption = new StyleSpan2(textInverse, textAppearanceCaptionCompat);

        TextAppearanceSpanCompat textAppearanceSpecialCaptionCompat = new TextAppearanceSpanCompat(context, R.style.TextAppearance_DS_SpecialCaption);

        int investorPopupText = resolveAttr(R.attr.ds_investorPopupText);
        // The special caption uses the plain popup text color. The same attribute is resolved
        // again later for the no-change slot of both popup text ColorSets.
        StyleSpan2 tSpecial = new StyleSpan2(investorPopupText, textAppearanceSpecialCaptionCompat);

        int background1 = resolveAttr(R.attr.ds_investorPopupBackground_1);
        int background2 = resolveAttr(R.attr.ds_investorPopupBackground_2);
        int dividerText = resolveAttr(R.attr.ds_investorPopupTextDivider);
        // f holds 1 dp in pixels here. It is reassigned to 3 dp below, after PaintConfig has
        // already received this value, because Java passes the float by value.
        float f = dpToPx(1);

        PaintSet.PaintConfig config = new PaintSet.PaintConfig(tCaption, tSpecial, background1, background2, dividerText,f);
        // This single PaintSet instance is given to both TextMeasure and RowDrawer.
        PaintSet paintSet = new PaintSet(config);

        float spanPadding = dpToPx(2);
        float popupPadding = dpToPx(12);
        float bottomPadding = dpToPx(9);
        float topPadding = dpToPx(6);
        float contentPadding = dpToPx(6);
        float crosshairGap = dpToPx(8);
        float verticalGap = dpToPx(2);

        // Arguments follow the constructor's order rather than the declaration order above, so
        // topPadding is passed before bottomPadding.
        TextMeasure.MeasureStyle style = new TextMeasure.MeasureStyle(spanPadding, popupPadding, topPadding, bottomPadding,
                contentPadding, crosshairGap, verticalGap);

        TextMeasure textMeasure = new TextMeasure(style, paintSet);

        float horizontalPadding = dpToPx(6);
        float verticalOffset = dpToPx(4);
        float rowHeight = dpToPx(6);

        RowDrawer.RowStyle rowStyle = new RowDrawer.RowStyle(horizontalPadding, verticalOffset, rowHeight);
        RowDrawer rowDrawer = new RowDrawer(rowStyle, paintSet);

        Object companion = PriceLabelRenderer.Companion;
        // This span is built from the same style as priceLabelAppearance below, but the two
        // renderers get distinct span objects.
        TextAppearanceSpanCompat priceLabelAppearance2 = new TextAppearanceSpanCompat(context, R.style.TextAppearance_Instrument_ChartLabel);

        float paddingStart = dpToPx(4);
        float paddingTop = dpToPx(1);
        float textGap = dpToPx(2);
        float paddingBottom = dpToPx(6);
        float cornerRadius = dpToPx(5);


        // The padding, gap and corner values are 4, 1, 2, 6 and 5 dp; at density 2 they become 8,
        // 2, 4, 12 and 10 pixels.
        PriceLabelRenderer.LabelStyle labelStyle = new PriceLabelRenderer.LabelStyle(priceLabelAppearance2, paddingStart, paddingTop, textGap, paddingBottom, cornerRadius);

        int priceLabelLineColor = resolveAttr(R.attr.ds_dividerFieldReadOnly);
        float lineWidth2 = dpToPx(1);
        // Despite its name, this is 1 dp in pixels. It is the first of the two lengths in
        // intervals2, and the second is 3 dp.
        float lineSpacingMultiplier = dpToPx(1);
        f = dpToPx(3);
        float[] intervals2 = {lineSpacingMultiplier, f};
        PriceLabelRenderer.LineStyle lineStyle = new PriceLabelRenderer.LineStyle(lineWidth2, priceLabelLineColor, intervals2);

        int color = resolveAttr(R.attr.ds_investorLabelBlurBase);
        PriceLabelRenderer.LabelColor labelColor = new PriceLabelRenderer.LabelColor(color);

        PriceLabelRenderer priceLabelRenderer = new PriceLabelRenderer(labelStyle, lineStyle, labelColor);

        float lineWidth3 = dpToPx(2);

        Object rangeCompanion = IntRange.Companion;

        int upwardLineStart = resolveAttr(R.attr.ds_investorChartUpwardLineStart);
        int upwardLineEnd = resolveAttr(R.attr.ds_investorChartUpwardLineEnd);
        // IntRange carries two color ints here, a start and an end. Signed ARGB values need not be
        // in ascending order, so the range may be empty as a Kotlin range while first and last
        // still hold both colors.
        IntRange upwardColors = new IntRange(upwardLineStart, upwardLineEnd);

        int downwardLineStart = resolveAttr(R.attr.ds_investorChartDownwardLineStart);
        int downwardLineEnd = resolveAttr(R.attr.ds_investorChartDownwardLineEnd);
        IntRange downwardColors = new IntRange(downwardLineStart, downwardLineEnd);

        int noChangeLineStart = resolveAttr(R.attr.ds_investorChartNoChangeLineStart);
        int noChangeLineEnd = resolveAttr(R.attr.ds_investorChartNoChangeLineEnd);
        IntRange noChangeColors = new IntRange(noChangeLineStart, noChangeLineEnd);

        int pressedLineStart = resolveAttr(R.attr.ds_investorChartPressedLineStart);
        int pressedLineEnd = resolveAttr(R.attr.ds_investorChartPressedLineEnd);
        IntRange pressedColors = new IntRange(pressedLineStart, pressedLineEnd);

        int upwardBackgroundStart = resolveAttr(R.attr.ds_investorChartUpwardBackgroundStart);
        int upwardBackgroundEnd = resolveAttr(R.attr.ds_investorChartUpwardBackgroundEnd);
        IntRange upwardBackgroundColors = new IntRange(upwardBackgroundStart, upwardBackgroundEnd);

        int downwardBackgroundStart = resolveAttr(R.attr.ds_investorChartDownwardBackgroundStart);
        int downwardBackgroundEnd = resolveAttr(R.attr.ds_investorChartDownwardBackgroundEnd);
        IntRange downwardBackgroundColors = new IntRange(downwardBackgroundStart, downwardBackgroundEnd);

        int noChangeBackgroundStart = resolveAttr(R.attr.ds_investorChartNoChangeBackgroundStart);
        int noChangeBackgroundEnd = resolveAttr(R.attr.ds_investorChartNoChangeBackgroundEnd);
        IntRange noChangeBackgroundColors = new IntRange(noChangeBackgroundStart, noChangeBackgroundEnd);

        int pressedBackgroundStart = resolveAttr(R.attr.ds_investorChartPressedBackgroundStart);
        int pressedBackgroundEnd = resolveAttr(R.attr.ds_investorChartPressedBackgroundEnd);
        IntRange pressedBackgroundColors = new IntRange(pressedBackgroundStart, pressedBackgroundEnd);

        // After the 2 dp width come four line color pairs and then four background pairs, each
        // group in the order upward, downward, no change, pressed.
        RangeRenderer.RangeStyle rangeStyle = new RangeRenderer.RangeStyle(lineWidth3, upwardColors, downwardColors, noChangeColors, pressedColors,
                upwardBackgroundColors, downwardBackgroundColors, noChangeBackgroundColors, pressedBackgroundColors);

        RangeRenderer rangeRenderer = new RangeRenderer(rangeStyle);

        Object markerCompanion = RangeMarker.Companion;

        // This resolves the same attribute as background1 again. Each resolveAttr call reads the
        // theme afresh, so the values match while the theme is unchanged.
        int background = resolveAttr(R.attr.ds_investorPopupBackground_1);
        float strokeWidth = dpToPx(2);

        int displayUpward = resolveAttr(R.attr.ds_investorPopupTextUpward);
        int downwardDisplay = resolveAttr(R.attr.ds_investorPopupTextDownward);
        int noChangeDisplay = resolveAttr(R.attr.ds_investorPopupText);
        ColorSet displayColors = new ColorSet(displayUpward, downwardDisplay,noChangeDisplay);

        // The marker style takes the popup background, a 2 dp stroke, and text colors in the order
        // upward, downward, no change.
        RangeMarker.Style markerStyle = new RangeMarker.Style(background, strokeWidth, displayColors);

        int chartBackgroundColor = resolveAttr(R.attr.ds_investorPopupBackground_1);
        float chartBackgroundPadding = dpToPx(4);
        int chartColor = resolveAttr(R.attr.ds_investorChartBackground);
        float cornerRadius2 = dpToPx(6);

        // Padding and radius are passed before the two colors, and the popup background comes
        // before the chart background.
        PointPainter.ChartBackgroundParams params = new PointPainter.ChartBackgroundParams(chartBackgroundPadding,cornerRadius2, chartBackgroundColor, chartColor);
        PointPainter painter = new PointPainter(params);

        // The marker reuses the shared RowDrawer and TextMeasure alongside its own style and
        // painter.
        RangeMarker rangeMarker = new RangeMarker(markerStyle, rowDrawer, textMeasure, painter);

        // The width is 1.5 dp, computed inline because dpToPx accepts only whole dp values.
        float lineWidth4 = context.getResources().getDisplayMetrics().density * 1.5f;
        float cornerRadius4 = dpToPx(1);

        int upwardColor2 = resolveAttr(R.attr.ds_investorChartUpwardCandle);
        int downwardColor2 = resolveAttr(R.attr.ds_investorChartDownwardCandle);
        int noChangeColor2 = resolveAttr(R.attr.ds_investorChartNoChangeCandle);
        ColorSet candleColors2 = new ColorSet(upwardColor2, downwardColor2, noChangeColor2);

        // Bar colors come from the candle attributes in the order upward, downward, no change.
        BarRenderer.BarStyle barStyle = new BarRenderer.BarStyle(lineWidth4, cornerRadius4, candleColors2);
        BarRenderer candleRenderer = new BarRenderer(barStyle);

        // This uses the same 1.5 dp width as the candle bars, computed inline for the same reason.
        float lineWidth5 = context.getResources().getDisplayMetrics().density * 1.5f;
        int lineColor3 = resolveAttr(R.attr.ds_investorPopupBackground_1);
        float cornerRadius3 = dpToPx(1);

        // The constructor takes color last, after width and radius, unlike the order of the
        // declarations above.
        StrokeMarkRenderer.StrokeStyle strokeStyle = new StrokeMarkRenderer.StrokeStyle(lineWidth5, cornerRadius3, lineColor3);
        StrokeMarkRenderer strokeMarkRenderer = new StrokeMarkRenderer(strokeStyle);

        Object pointCompanion = PointMarker.Companion;
        // The label count and order are whatever the string array resource defines, and the array
        // is passed to PointMarker.Labels as is.
        String[] labelText = context.getResources().getStringArray(R.array.instrument_overview_ohlc_label);

        int displayUpward2 = resolveAttr(R.attr.ds_investorPopupTextUpward);
        int displayDownward2 = resolveAttr(R.attr.ds_investorPopupTextDownward);
        int displayNoChange2 = resolveAttr(R.attr.ds_investorPopupText);
        // These are the same three attributes as displayColors, resolved again into a separate
        // ColorSet.
        ColorSet labelColors = new ColorSet(displayUpward2, displayDownward2,displayNoChange2);

        PointMarker.Labels labels = new PointMarker.Labels(labelColors, labelText);
        PointMarker pointMarker = new PointMarker(textMeasure, labels);

        TextAppearanceSpanCompat priceLabelAppearance = new TextAppearanceSpanCompat(context, R.style.TextAppearance_Instrument_ChartLabel);
        int color1 = resolveAttr(R.attr.ds_dividerFieldPrimary);
        float tickHeight = dpToPx(1);
        float verticalPadding = dpToPx(28);
        float domainWidth = dpToPx(4);


        // The label style takes the divider color, a 1 dp tick, 28 dp vertical padding and a 4 dp
        // domain width.
        LabelRenderer.LabelStyle priceLabelStyle = new LabelRenderer.LabelStyle(priceLabelAppearance, color1, tickHeight, verticalPadding, domainWidth);

        LabelRenderer labelRenderer = new LabelRenderer(priceLabelStyle);

        float lineWidth = dpToPx(2);
        // The plain line renderer receives only a 2 dp width; no colors are passed to it here.
        LineRenderer.LineStyle lineRendererStyle = new LineRenderer.LineStyle(lineWidth);

        LineRenderer lineRenderer = new LineRenderer(lineRendererStyle);

        float dotStrokeWidth = dpToPx(1);
        float verticalGap2 = dpToPx(28);
        float horizontalGap = dpToPx(16);
        float rectSize = dpToPx(10);
        float rectPaddingRight = dpToPx(40);
        float rectPaddingBottom = dpToPx(5);

        // The six sizes, in order, are a 1 dp stroke, 28 dp vertical gap, 16 dp horizontal gap, 10
        // dp rect size, 40 dp right padding and 5 dp bottom padding.
        DotRowRenderer.DotRowStyle dotRowStyle = new DotRowRenderer.DotRowStyle(dotStrokeWidth, verticalGap2, horizontalGap,rectSize, rectPaddingRight, rectPaddingBottom);
        DotRowRenderer dotRowRenderer = new DotRowRenderer(dotRowStyle);

        float lineWidth6 = dpToPx(2);
        float cornerRadius5 = dpToPx(1);

        // All three ColorSet slots get the same fixed value, unlike the themed candle colors, and
        // these bars are 2 dp wide rather than 1.5 dp.
        ColorSet blackColors2 = new ColorSet(-16777216, -16777216, -16777216);
        BarRenderer.BarStyle blackBarStyle = new BarRenderer.BarStyle(lineWidth6, cornerRadius5, blackColors2);

        BarRenderer blackCandleRenderer = new BarRenderer(blackBarStyle);

        float dashWidth2 = dpToPx(1);
        float dashSpacing2 = dpToPx(1);
        float dashGap2 = dpToPx(3);
        // These are the same 1 dp and 3 dp lengths as intervals2, but in a separate array, so
        // editing one leaves the other renderer's array untouched.
        float[] intervals3 = {dashSpacing2, dashGap2};
        DashedLineRenderer.DashStyle dashStyle = new DashedLineRenderer.DashStyle(dashWidth2, intervals3);
        DashedLineRenderer dashedLineRenderer = new DashedLineRenderer(dashStyle);

        // The primary list holds stroke marks, themed bars, labels, the price label and the point
        // marker, in that order.
        primaryLayers = CollectionsKt.listOf(new ResultCallback[]{strokeMarkRenderer, candleRenderer, labelRenderer, priceLabelRenderer, pointMarker});
        // The secondary list swaps bars and the point marker for the range renderer and range
        // marker, and keeps the same label instances as the primary list.
        secondaryLayers = CollectionsKt.listOf(new ResultCallback[]{rangeRenderer, rangeMarker, labelRenderer, priceLabelRenderer});
        // The tertiary list holds the fixed-color bars, followed by the dot-row and dashed-line
        // renderers.
        tertiaryLayers = CollectionsKt.listOf(new ResultCallback[]{blackCandleRenderer, dotRowRenderer, dashedLineRenderer});
        // The quaternary list holds the line renderer and the same dot-row and dashed-line
        // instances as the tertiary list.
        quaternaryLayers = CollectionsKt.listOf(new ResultCallback[]{lineRenderer, dotRowRenderer, dashedLineRenderer});
    }


    /**
     * Resolves a theme attribute with references followed, because resolveRefs is true, and
     * returns the raw data word, which for a color attribute is the color int. The boolean result
     * is not checked, so an attribute missing from the theme yields 0, the default data of a fresh
     * TypedValue.
     */
    public final int resolveAttr(int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr,value,true);
        return value.data;
    }
    /**
     * Multiplies by the display density; for example, at density 2.75, dpToPx(12) returns 33.0.
     */
    public final float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
