/*
 * Holds a fixed type scale of ten text styles, each with a text size and a line height. Every
 * value is kept twice: once as the long that LifecycleScopes.sp returns for a number, and once as
 * that same number as a float. The no-argument constructor fills all forty public final fields
 * from hard-coded numbers. equals, hashCode and toString each walk the forty fields in one fixed
 * order: text sizes, line heights, text size floats, then line height floats. A new field has to
 * be added to the constructor and to all three of these to keep them consistent.
 */
package app.theme2;

import androidx.fragment.app.d0_2;

import formatting.DpFormatting;

import helpers.ListHashHelper;

import lifecycle.LifecycleScopes;

import unit.Dp;

import unit.LongEquality;

import unit.UnitType;

/**
 * Text sizes and line heights, both as text units and as dp values.
 */
public final class TextDimensions {
    /**
     * Text size of each of the ten styles, as returned by LifecycleScopes.sp. These are compared
     * with LongEquality.areEqual and printed with ListHashHelper.appendTextUnit rather than
     * handled as raw longs.
     */
    public final long headline1TextSize;
    public final long headline2TextSize;
    public final long title1TextSize;
    public final long body1TextSize;
    public final long body2TextSize;
    public final long footnote1TextSize;
    public final long captionTextSize;
    public final long specialTitleTextSize;
    public final long specialBodyTextSize;
    public final long specialCaptionTextSize;
    /**
     * Line height of each style, in the same long form as the text sizes. Each is larger than its
     * matching text size; for example, headline1 is 36 over a size of 30, and specialCaption is 12
     * over 11.
     */
    public final long headline1LineHeight;
    public final long headline2LineHeight;
    public final long title1LineHeight;
    public final long body1LineHeight;
    public final long body2LineHeight;
    public final long footnote1LineHeight;
    public final long captionLineHeight;
    public final long specialTitleLineHeight;
    public final long specialBodyLineHeight;
    public final long specialCaptionLineHeight;
    /**
     * Text sizes again, as plain floats holding the same numbers given to LifecycleScopes.sp. So
     * headline1 holds 30 here, and the long form of 30 above.
     */
    public final float headline1TextSizeDp;
    public final float headline2TextSizeDp;
    public final float title1TextSizeDp;
    public final float body1TextSizeDp;
    public final float body2TextSizeDp;
    public final float footnote1TextSizeDp;
    public final float captionTextSizeDp;
    public final float specialTitleTextSizeDp;
    public final float specialBodyTextSizeDp;
    public final float specialCaptionTextSizeDp;
    /**
     * Line heights as plain floats, matching the numbers behind the long line heights one for one;
     * for example, body1 holds 20.
     */
    public final float headline1LineHeightDp;
    public final float headline2LineHeightDp;
    public final float title1LineHeightDp;
    public final float body1LineHeightDp;
    public final float body2LineHeightDp;
    public final float footnote1LineHeightDp;
    public final float captionLineHeightDp;
    public final float specialTitleLineHeightDp;
    public final float specialBodyLineHeightDp;
    public final float specialCaptionLineHeightDp;

    /**
     * Takes no arguments and builds every instance from the same hard-coded numbers. The long and
     * float copies of a style can only drift apart if one list is edited without the other.
     */
    public TextDimensions() {
        // The long forms are computed into locals first and assigned below. Each number passed
        // here is repeated as a float further down; for example, body1 is 15 in both places.
        final long headline1TextSize = LifecycleScopes.sp(30);
        final long headline2TextSize = LifecycleScopes.sp(24);
        final long title1TextSize = LifecycleScopes.sp(20);
        final long body1TextSize = LifecycleScopes.sp(15);
        // body2 is larger than body1, 17 against 15, and specialBody at 16 sits between them, so
        // the numeric suffix does not order the sizes.
        final long body2TextSize = LifecycleScopes.sp(17);
        final long footnote1TextSize = LifecycleScopes.sp(13);
        final long captionTextSize = LifecycleScopes.sp(12);
        final long specialTitleTextSize = LifecycleScopes.sp(18);
        final long specialBodyTextSize = LifecycleScopes.sp(16);
        final long specialCaptionTextSize = LifecycleScopes.sp(11);
        // Each line height adds between 1 and 7 to its style's text size: headline1 is 30 plus 6,
        // body2 is 17 plus 7, and specialCaption is 11 plus 1.
        final long headline1LineHeight = LifecycleScopes.sp(36);
        final long headline2LineHeight = LifecycleScopes.sp(28);
        final long title1LineHeight = LifecycleScopes.sp(24);
        final long body1LineHeight = LifecycleScopes.sp(20);
        final long body2LineHeight = LifecycleScopes.sp(24);
        final long footnote1LineHeight = LifecycleScopes.sp(18);
        final long captionLineHeight = LifecycleScopes.sp(16);
        final long specialTitleLineHeight = LifecycleScopes.sp(22);
        final long specialBodyLineHeight = LifecycleScopes.sp(20);
        final long specialCaptionLineHeight = LifecycleScopes.sp(12);

        // Assignments follow declaration order; the locals only carry the sp results from
        // computation to assignment.
        this.headline1TextSize = headline1TextSize;
        this.headline2TextSize = headline2TextSize;
        this.title1TextSize = title1TextSize;
        this.body1TextSize = body1TextSize;
        this.body2TextSize = body2TextSize;
        this.footnote1TextSize = footnote1TextSize;
        this.captionTextSize = captionTextSize;
        this.specialTitleTextSize = specialTitleTextSize;
        this.specialBodyTextSize = specialBodyTextSize;
        this.specialCaptionTextSize = specialCaptionTextSize;

        this.headline1LineHeight = headline1LineHeight;
        this.headline2LineHeight = headline2LineHeight;
        this.title1LineHeight = title1LineHeight;
        this.body1LineHeight = body1LineHeight;
        this.body2LineHeight = body2LineHeight;
        this.footnote1LineHeight = footnote1LineHeight;
        this.captionLineHeight = captionLineHeight;
        this.specialTitleLineHeight = specialTitleLineHeight;
        this.specialBodyLineHeight = specialBodyLineHeight;
        this.specialCaptionLineHeight = specialCaptionLineHeight;

        // Float copies of the text size numbers, in the same order as the sp calls above. Changing
        // a size means changing both the sp argument and the value here.
        this.headline1TextSizeDp = 30;
        this.headline2TextSizeDp = 24;
        this.title1TextSizeDp = 20;
        this.body1TextSizeDp = 15;
        this.body2TextSizeDp = 17;
        this.footnote1TextSizeDp = 13;
        this.captionTextSizeDp = 12;
        this.specialTitleTextSizeDp = 18;
        this.specialBodyTextSizeDp = 16;
        this.specialCaptionTextSizeDp = 11;

        // Float copies of the line height numbers. body1 and specialBody both use 20 here, as they
        // do in the long form.
        this.headline1LineHeightDp = 36;
        this.headline2LineHeightDp = 28;
        this.title1LineHeightDp = 24;
        this.body1LineHeightDp = 20;
        this.body2LineHeightDp = 24;
        this.footnote1LineHeightDp = 18;
        this.captionLineHeightDp = 16;
        this.specialTitleLineHeightDp = 22;
        this.specialBodyLineHeightDp = 20;
        this.specialCaptionLineHeightDp = 12;
    }

    /**
     * Compares field by field and returns false at the first of the forty fields that differs.
     * Longs are compared with LongEquality.areEqual and floats with Dp.a.
     */
    @Override
    public final boolean equals(final Object other) {
        // Identity short-cut: an instance equals itself without any field being read.
        if (this == other) {
            return true;
        } else if (!(other instanceof TextDimensions)) {
            // Any object that is not a TextDimensions is unequal, and so is null, since instanceof
            // is false for null.
            return false;
        } else {
            TextDimensions otherTyped = (TextDimensions) other;
            // Twenty long comparisons come first: the ten text sizes, in declaration order.
            if (!LongEquality.areEqual(this.headline1TextSize, otherTyped.headline1TextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.headline2TextSize, otherTyped.headline2TextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.title1TextSize, otherTyped.title1TextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.body1TextSize, otherTyped.body1TextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.body2TextSize, otherTyped.body2TextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.footnote1TextSize, otherTyped.footnote1TextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.captionTextSize, otherTyped.captionTextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.specialTitleTextSize, otherTyped.specialTitleTextSize)) return false;
            if (!LongEquality.areEqual(this.specialBodyTextSize, otherTyped.specialBodyTextSize)) {
                return false;
            }
            if (!LongEquality.areEqual(this.specialCaptionTextSize, otherTyped.specialCaptionTextSize)) {
                return false;
            }
            // The ten long line heights follow, in the same style order as the text sizes.
            if (!LongEquality.areEqual(this.headline1LineHeight, otherTyped.headline1LineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.headline2LineHeight, otherTyped.headline2LineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.title1LineHeight, otherTyped.title1LineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.body1LineHeight, otherTyped.body1LineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.body2LineHeight, otherTyped.body2LineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.footnote1LineHeight, otherTyped.footnote1LineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.captionLineHeight, otherTyped.captionLineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.specialTitleLineHeight, otherTyped.specialTitleLineHeight)) return false;
            if (!LongEquality.areEqual(this.specialBodyLineHeight, otherTyped.specialBodyLineHeight)) {
                return false;
            }
            if (!LongEquality.areEqual(this.specialCaptionLineHeight, otherTyped.specialCaptionLineHeight)) {
                return false;
            }
            // The twenty float fields are compared with Dp.a, text size values first, mirroring
            // the long section.
            if (!Dp.a(this.headline1TextSizeDp, otherTyped.headline1TextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.headline2TextSizeDp, otherTyped.headline2TextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.title1TextSizeDp, otherTyped.title1TextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.body1TextSizeDp, otherTyped.body1TextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.body2TextSizeDp, otherTyped.body2TextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.footnote1TextSizeDp, otherTyped.footnote1TextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.captionTextSizeDp, otherTyped.captionTextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.specialTitleTextSizeDp, otherTyped.specialTitleTextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.specialBodyTextSizeDp, otherTyped.specialBodyTextSizeDp)) {
                return false;
            }
            if (!Dp.a(this.specialCaptionTextSizeDp, otherTyped.specialCaptionTextSizeDp)) {
                return false;
            }
            // Float line heights close the sequence, again in the same style order.
            if (!Dp.a(this.headline1LineHeightDp, otherTyped.headline1LineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.headline2LineHeightDp, otherTyped.headline2LineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.title1LineHeightDp, otherTyped.title1LineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.body1LineHeightDp, otherTyped.body1LineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.body2LineHeightDp, otherTyped.body2LineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.footnote1LineHeightDp, otherTyped.footnote1LineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.captionLineHeightDp, otherTyped.captionLineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.specialTitleLineHeightDp, otherTyped.specialTitleLineHeightDp)) return false;
            if (!Dp.a(this.specialBodyLineHeightDp, otherTyped.specialBodyLineHeightDp)) {
                return false;
            }
            if (!Dp.a(this.specialCaptionLineHeightDp, otherTyped.specialCaptionLineHeightDp)) {
                return false;
            }
            // Reached only when all forty comparisons pass.
            return true;
        }
    }

    /**
     * Folds all forty fields into one int, in the same order that equals checks them. Reordering
     * any line changes every hash this method produces.
     */
    @Override
    public final int hashCode() {
        UnitType[] unitTypes = LongEquality.unitTypes;
        // The first text size is hashed with Long.hashCode and multiplied by 31 up front. Each
        // later call receives the field, the running result and 31.
        int result = Long.hashCode(this.headline1TextSize) * 31;
        // Long fields go through ListHashHelper.combineHash, one call per field, and each call
        // takes the previous result as its input.
        result = ListHashHelper.combineHash(this.headline2TextSize, result, 31);
        result = ListHashHelper.combineHash(this.title1TextSize, result, 31);
        result = ListHashHelper.combineHash(this.body1TextSize, result, 31);
        result = ListHashHelper.combineHash(this.body2TextSize, result, 31);
        result = ListHashHelper.combineHash(this.footnote1TextSize, result, 31);
        result = ListHashHelper.combineHash(this.captionTextSize, result, 31);
        result = ListHashHelper.combineHash(this.specialTitleTextSize, result, 31);
        result = ListHashHelper.combineHash(this.specialBodyTextSize, result, 31);
        result = ListHashHelper.combineHash(this.specialCaptionTextSize, result, 31);
        result = ListHashHelper.combineHash(this.headline1LineHeight, result, 31);
        result = ListHashHelper.combineHash(this.headline2LineHeight, result, 31);
        result = ListHashHelper.combineHash(this.title1LineHeight, result, 31);
        result = ListHashHelper.combineHash(this.body1LineHeight, result, 31);
        result = ListHashHelper.combineHash(this.body2LineHeight, result, 31);
        result = ListHashHelper.combineHash(this.footnote1LineHeight, result, 31);
        result = ListHashHelper.combineHash(this.captionLineHeight, result, 31);
        result = ListHashHelper.combineHash(this.specialTitleLineHeight, result, 31);
        result = ListHashHelper.combineHash(this.specialBodyLineHeight, result, 31);
        result = ListHashHelper.combineHash(this.specialCaptionLineHeight, result, 31);
        // The float fields switch to d0_2.a, with the same argument pattern of field, running
        // result and 31.
        result = d0_2.a(this.headline1TextSizeDp, result, 31);
        result = d0_2.a(this.headline2TextSizeDp, result, 31);
        result = d0_2.a(this.title1TextSizeDp, result, 31);
        result = d0_2.a(this.body1TextSizeDp, result, 31);
        result = d0_2.a(this.body2TextSizeDp, result, 31);
        result = d0_2.a(this.footnote1TextSizeDp, result, 31);
        result = d0_2.a(this.captionTextSizeDp, result, 31);
        result = d0_2.a(this.specialTitleTextSizeDp, result, 31);
        result = d0_2.a(this.specialBodyTextSizeDp, result, 31);
        result = d0_2.a(this.specialCaptionTextSizeDp, result, 31);
        result = d0_2.a(this.headline1LineHeightDp, result, 31);
        result = d0_2.a(this.headline2LineHeightDp, result, 31);
        result = d0_2.a(this.title1LineHeightDp, result, 31);
        result = d0_2.a(this.body1LineHeightDp, result, 31);
        result = d0_2.a(this.body2LineHeightDp, result, 31);
        result = d0_2.a(this.footnote1LineHeightDp, result, 31);
        result = d0_2.a(this.captionLineHeightDp, result, 31);
        result = d0_2.a(this.specialTitleLineHeightDp, result, 31);
        result = d0_2.a(this.specialBodyLineHeightDp, result, 31);
        // The last field is hashed with Float.hashCode and added directly, with no further
        // multiply, closing the chain opened by the first field.
        return Float.hashCode(this.specialCaptionLineHeightDp) + result;
    }

    /**
     * Builds "TextDimensions(Name=value, ...)" with one entry per field, in the same order as
     * equals and hashCode.
     */
    @Override
    public final String toString() {
        // The label for the first field goes into the builder's initial text, because each append
        // call below writes a value and then the label of the field that follows it.
        StringBuilder builder = new StringBuilder("TextDimensions(Headline1TextSize=");
        // For example, this call appends headline1's value and then ", Headline2TextSize=", which
        // leaves the next line to append headline2's value.
        ListHashHelper.appendTextUnit(this.headline1TextSize, builder, ", Headline2TextSize=");
        ListHashHelper.appendTextUnit(this.headline2TextSize, builder, ", Title1TextSize=");
        ListHashHelper.appendTextUnit(this.title1TextSize, builder, ", Body1TextSize=");
        ListHashHelper.appendTextUnit(this.body1TextSize, builder, ", Body2TextSize=");
        ListHashHelper.appendTextUnit(this.body2TextSize, builder, ", Footnote1TextSize=");
        ListHashHelper.appendTextUnit(this.footnote1TextSize, builder, ", CaptionTextSize=");
        ListHashHelper.appendTextUnit(this.captionTextSize, builder, ", SpecialTitleTextSize=");
        ListHashHelper.appendTextUnit(this.specialTitleTextSize, builder, ", SpecialBodyTextSize=");
        ListHashHelper.appendTextUnit(this.specialBodyTextSize, builder, ", SpecialCaptionTextSize=");
        ListHashHelper.appendTextUnit(this.specialCaptionTextSize, builder, ", Headline1LineHeight=");
        ListHashHelper.appendTextUnit(this.headline1LineHeight, builder, ", Headline2LineHeight=");
        ListHashHelper.appendTextUnit(this.headline2LineHeight, builder, ", Title1LineHeight=");
        ListHashHelper.appendTextUnit(this.title1LineHeight, builder, ", Body1LineHeight=");
        ListHashHelper.appendTextUnit(this.body1LineHeight, builder, ", Body2LineHeight=");
        ListHashHelper.appendTextUnit(this.body2LineHeight, builder, ", Footnote1LineHeight=");
        ListHashHelper.appendTextUnit(this.footnote1LineHeight, builder, ", CaptionLineHeight=");
        ListHashHelper.appendTextUnit(this.captionLineHeight, builder, ", SpecialTitleLineHeight=");
        ListHashHelper.appendTextUnit(this.specialTitleLineHeight, builder, ", SpecialBodyLineHeight=");
        ListHashHelper.appendTextUnit(this.specialBodyLineHeight, builder, ", SpecialCaptionLineHeight=");
        // The last long call already carries the label of the first float field, which is how the
        // two halves of the output join.
        ListHashHelper.appendTextUnit(this.specialCaptionLineHeight, builder, ", Headline1TextSizeDp=");
        // Float fields are appended by DpFormatting.appendDp, using the same value-then-next-label
        // pattern.
        DpFormatting.appendDp(this.headline1TextSizeDp, builder, ", Headline2TextSizeDp=");
        DpFormatting.appendDp(this.headline2TextSizeDp, builder, ", Title1TextSizeDp=");
        DpFormatting.appendDp(this.title1TextSizeDp, builder, ", Body1TextSizeDp=");
        DpFormatting.appendDp(this.body1TextSizeDp, builder, ", Body2TextSizeDp=");
        DpFormatting.appendDp(this.body2TextSizeDp, builder, ", Footnote1TextSizeDp=");
        DpFormatting.appendDp(this.footnote1TextSizeDp, builder, ", CaptionTextSizeDp=");
        DpFormatting.appendDp(this.captionTextSizeDp, builder, ", SpecialTitleTextSizeDp=");
        DpFormatting.appendDp(this.specialTitleTextSizeDp, builder, ", SpecialBodyTextSizeDp=");
        DpFormatting.appendDp(this.specialBodyTextSizeDp, builder, ", SpecialCaptionTextSizeDp=");
        DpFormatting.appendDp(this.specialCaptionTextSizeDp, builder, ", Headline1LineHeightDp=");
        DpFormatting.appendDp(this.headline1LineHeightDp, builder, ", Headline2LineHeightDp=");
        DpFormatting.appendDp(this.headline2LineHeightDp, builder, ", Title1LineHeightDp=");
        DpFormatting.appendDp(this.title1LineHeightDp, builder, ", Body1LineHeightDp=");
        DpFormatting.appendDp(this.body1LineHeightDp, builder, ", Body2LineHeightDp=");
        DpFormatting.appendDp(this.body2LineHeightDp, builder, ", Footnote1LineHeightDp=");
        DpFormatting.appendDp(this.footnote1LineHeightDp, builder, ", CaptionLineHeightDp=");
        DpFormatting.appendDp(this.captionLineHeightDp, builder, ", SpecialTitleLineHeightDp=");
        DpFormatting.appendDp(this.specialTitleLineHeightDp, builder, ", SpecialBodyLineHeightDp=");
        DpFormatting.appendDp(this.specialBodyLineHeightDp, builder, ", SpecialCaptionLineHeightDp=");
        // The final field has no label after it, so its value goes through Dp.b and the closing
        // parenthesis is appended directly.
        return builder.append(Dp.b(this.specialCaptionLineHeightDp)).append(')').toString();
    }
}
