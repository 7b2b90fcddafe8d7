package app.lifecycle;

import java.time.OffsetDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.format.DateTimeFormatter;

/**
 * Date-time texts sent to the server: an order's signing time goes both into the signed payload
 * and into the request, so both get one text made here, with the offset and without fractions.
 */
public final class DateFormats {
    private static final DateTimeFormatter OFFSET_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private DateFormats() {
    }

    public static String formatDateTime(OffsetDateTime dateTime) {
        return OFFSET_DATE_TIME.format(dateTime);
    }

    /** Request timestamps as the trade API takes them: ISO-8601 with the offset. */
    public static String format(OffsetDateTime time) {
        return time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public static String formatSimpleJwtDateTime(OffsetDateTime dateTime) {
        return OFFSET_DATE_TIME.format(dateTime);
    }

    /**
     * An account number masked for TalkBack: only its last four characters, spelled one by one as
     * formatAccountNumber spells them ("40817810" gives "7 8 1 0").
     */
    public static String maskNumber(String number) {
        int start = Math.max(0, number.length() - 4);
        return formatAccountNumber(number.substring(start));
    }

    /**
     * An account number as TalkBack reads it: its characters spaced one by one, so the number is
     * spoken digit by digit rather than as one large number.
     */
    public static String formatAccountNumber(String number) {
        StringBuilder spelled = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0) {
                spelled.append(' ');
            }
            spelled.append(number.charAt(i));
        }
        return spelled.toString();
    }

    /** A formatter for the pattern, in the default locale. */
    public static DateTimeFormatter getFormatter(String pattern) {
        return DateTimeFormatter.ofPattern(pattern);
    }

    /** The time as the pattern writes it. */
    public static String format(String pattern, TemporalAccessor time) {
        return getFormatter(pattern).format(time);
    }

    /** The text read with the pattern, which must carry the offset (for example XXX). */
    public static OffsetDateTime parseOffsetDateTime(String pattern, String text) {
        return OffsetDateTime.parse(text, getFormatter(pattern));
    }
    /**
     * The light Nova gradients: each token maps to its stops as (position, color) pairs, the
     * colors made from ARGB values.
     */
    public static java.util.Map<ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens,
            java.util.List<kotlin.Pair<Float, androidx.compose.ui.graphics.Color>>> defaultGradients() {
        java.util.Map<ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens,
                java.util.List<kotlin.Pair<Float, androidx.compose.ui.graphics.Color>>> gradients =
                new java.util.EnumMap<>(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.class);
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.BannerPrimaryGradient, gradient(0xFFF2F2F5L, 0xFFF2F2F5L));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.BannerSuccessGradient, gradient(0x3321A038L, 0xFFE6F4EAL));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.BannerWarningGradient, gradient(0x33FF9500L, 0xFFFFF2E0L));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.PickerBottomGradient, gradient(0x80FFFFFFL, 0xFFFFFFFFL));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.PickerTopGradient, gradient(0xFFFFFFFFL, 0x80FFFFFFL));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.ScrollContentGradient, gradient(0x00FFFFFFL, 0xFFFFFFFFL));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.TextfieldGradient, gradient(0xFFF2F2F5L, 0xFFF2F2F5L));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.TextfieldTransparentGradient, gradient(0x00000000L, 0x00000000L));
        gradients.put(ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens.TextfieldWarningGradient, gradient(0x1AFF9500L, 0x1AFF9500L));
        return gradients;
    }

    private static java.util.List<kotlin.Pair<Float, androidx.compose.ui.graphics.Color>> gradient(long start, long end) {
        return java.util.Arrays.asList(
                androidx.activity.r_2.m(app.graphics.ColorUtils.fromLong(start), 0.0f),
                androidx.activity.r_2.m(app.graphics.ColorUtils.fromLong(end), 1.0f));
    }
}
