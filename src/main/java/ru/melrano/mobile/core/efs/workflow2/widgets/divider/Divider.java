/*
 * Deprecated divider kinds. The constructor drops each constant's string, so only the constant
 * names carry meaning.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.divider;

/**
 * Специализация разделителей между виджетами
 */
@Deprecated
public enum Divider {

    BOLD("bold"),
    NONE("none"),
    LONG("long"),
    LONG_DOTTED("dottedLong"),
    SHORT_DOTTED("dottedShort"),
    UNKNOWN("unknown");

    Divider(final String name) {}
}
