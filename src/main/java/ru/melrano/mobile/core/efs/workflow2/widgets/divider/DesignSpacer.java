/*
 * Spacing kinds, parsed case-insensitively from names such as "spacer16". getOffset maps each kind
 * to an integer offset.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.divider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum DesignSpacer {

    NONE("none"),
    SPACER4("spacer4"),
    SPACER8("spacer8"),
    SPACER12("spacer12"),
    SPACER16("spacer16"),
    SPACER24("spacer24"),
    SPACER32("spacer32"),
    SPACER64("spacer64"),
    BOLD("bold");

    /**
     * The name is discarded, so parsing relies on the literals in fromString.
     */
    private DesignSpacer(final String name) {}

    @NonNull
    public static DesignSpacer fromString(@Nullable String name) {
        if ("spacer4".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER4;
        }
        if ("spacer8".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER8;
        }
        if ("spacer12".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER12;
        }
        if ("spacer16".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER16;
        }
        if ("spacer24".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER24;
        }
        if ("spacer32".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER32;
        }
        if ("spacer64".equalsIgnoreCase(name)) {
            return DesignSpacer.SPACER64;
        }
        if ("bold".equalsIgnoreCase(name)) {
            return DesignSpacer.BOLD;
        }
        // Null and unrecognised names give NONE, and so does "none" itself.
        return DesignSpacer.NONE;
    }

    /**
     * BOLD gives +8, and SPACER8 through SPACER64 give their size negated, so SPACER24 gives -24.
     * NONE, SPACER4 and SPACER12 have no case in the switch, so they return 0.
     */
    public int getOffset(){
        switch (this) {
            case BOLD:
                return 8;
            case SPACER8:
                return -8;
            case SPACER16:
                return -16;
            case SPACER24:
                return -24;
            case SPACER32:
                return -32;
            case SPACER64:
                return -64;
        }
        return 0;
    }
}
