/*
 * Turns a resource style name into a map of three integer style codes, for the name, value and
 * subtitle text, and reads codes back with a fallback. getStyleParams matches the name
 * case-insensitively against the known styles, then fills NAME_STYLE, VALUE_STYLE and
 * SUBTITLE_STYLE for that style. An empty or unknown name gives an empty map. Callers read each
 * key with getIntOrDefault, so an empty map makes every lookup return the caller's default.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.resource.utils;

import java.util.HashMap;

import strings.StringUtils2;

public final class CoreResourceUtils {

    public static HashMap getStyleParams(String style) {
        final HashMap styleParams = new HashMap();

        if (StringUtils2.isEmpty(style)) {
            return styleParams;
        }

        EfsResourceBaseStyles styleEnum;
        if (!StringUtils2.isEmpty(style)) {
            // Matching ignores case, so "WARNING1" and "Warning1" both select WARNING_1.
            if ("warning1".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.WARNING_1;
            } else if ("warning2".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.WARNING_2;
            } else if ("warning3".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.WARNING_3;
            } else if ("warning4".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.WARNING_4;
            } else if ("warning5".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.WARNING_5;
            } else if ("disabled1".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.DISABLED_1;
            } else if ("disabled2".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.DISABLED_2;
            } else if ("brand1".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.BRAND_1;
            } else if ("brand2".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.BRAND_2;
            } else if ("callToAction1".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.CALL_TO_ACTION_1;
            } else if ("critical1".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.CRITICAL_1;
            } else if ("default1".equalsIgnoreCase(style)) {
                styleEnum = EfsResourceBaseStyles.DEFAULT_1;
            } else {
                styleEnum = null;
            }
        } else {
            styleEnum = null;
        }
        // An unrecognised name returns the same empty map as an empty name, so callers cannot tell
        // the two apart.
        if (styleEnum == null) {
            return styleParams;
        }

        // Every style sets all three keys, so a non-empty map always holds each of them; for
        // example, warning4 gives name 0, value 2 and subtitle 1.
        switch (styleEnum) {
            case DEFAULT_1:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 0);
                styleParams.put("SUBTITLE_STYLE", 3);
                break;
            case WARNING_1:
            case WARNING_3:
            case BRAND_1:
            case CALL_TO_ACTION_1:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 2);
                styleParams.put("SUBTITLE_STYLE", 3);
                break;
            case WARNING_2:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 1);
                styleParams.put("SUBTITLE_STYLE", 3);
                break;
            case WARNING_4:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 2);
                styleParams.put("SUBTITLE_STYLE", 1);
                break;
            case WARNING_5:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 0);
                styleParams.put("SUBTITLE_STYLE", 1);
                break;
            case DISABLED_1:
                styleParams.put("NAME_STYLE", 3);
                styleParams.put("VALUE_STYLE", 3);
                styleParams.put("SUBTITLE_STYLE", 3);
                break;
            case DISABLED_2:
            // DISABLED_2 and BRAND_2 differ from DISABLED_1 only in keeping the name at code 0.
            case BRAND_2:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 3);
                styleParams.put("SUBTITLE_STYLE", 3);
                break;
            case CRITICAL_1:
                styleParams.put("NAME_STYLE", 0);
                styleParams.put("VALUE_STYLE", 5);
                styleParams.put("SUBTITLE_STYLE", 3);
                break;
            default:
                break;
        }
        return styleParams;
    }

    public static int getIntOrDefault(HashMap map, String key, int defaultValue) {
        // Values must be Integer. A missing key, such as any key in the map from an unknown style,
        // yields defaultValue.
        Integer value = (Integer) map.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Each constant's string argument is the name getStyleParams matches against that constant.
     */
    public enum EfsResourceBaseStyles {
        DEFAULT_1("default1"),
        WARNING_1("warning1"),
        WARNING_2("warning2"),
        WARNING_3("warning3"),
        WARNING_4("warning4"),
        WARNING_5("warning5"),
        DISABLED_1("disabled1"),
        DISABLED_2("disabled2"),
        BRAND_1("brand1"),
        BRAND_2("brand2"),
        CALL_TO_ACTION_1("callToAction1"),
        CRITICAL_1("critical1");

        EfsResourceBaseStyles(String key) {
        }
    }
}
