/*
 * Describes how a field icon is shown: hidden (GONE or INVISIBLE) or a visible drawable with an
 * optional tint. Three constructors build these states, and resolveIcon turns a config into an
 * Icon, checking visibility first so hidden configs never reach the drawable or tint. equals and
 * hashCode compare icon resource, color-filter flag, warning flag and visibility but not the tint
 * attribute or custom-tint flag, so configs that differ only in tint are equal.
 */
package style.field;

import ru.pellalor.nova.components.icon.Icon;

import ru.melrano.investor.R;

import app.util2.MiscHelpers;

public final class IconConfig {
    /**
     * Shared hidden configs; resolveIcon maps them to Icon.gone() and Icon.invisible().
     */
    public static final IconConfig GONE = new IconConfig(false);
    public static final IconConfig INVISIBLE = new IconConfig(true);
    public final int mIconRes;
    public boolean mIsWarning;
    public int mTintAttr;
    public final boolean mUseColorFilter;
    public boolean mUseCustomTint;
    public final int mVisibility;

    // Visibility values match View.INVISIBLE (4) and View.GONE (8).
    public IconConfig(boolean invisible) {
        this.mTintAttr = 0;
        this.mUseColorFilter = false;
        this.mVisibility = invisible ? 4 : 8;
        // Hidden configs still carry a placeholder drawable, which resolveIcon never reads because
        // visibility 4 or 8 returns early.
        this.mIconRes = R.drawable.ds_ic_24_other;
    }

    public final Icon resolveIcon() {
        Icon icon;
        int visibility = this.mVisibility;
        if (visibility == 8) {
            return Icon.gone();
        }
        if (visibility == 4) {
            return Icon.invisible();
        }
        // The tint is applied only through the color-filter path; without it the plain resource is
        // used and mTintAttr is ignored.
        if (this.mUseColorFilter) {
            icon = Icon.of(this.mIconRes, this.mTintAttr);
        } else {
            icon = Icon.ofResource(this.mIconRes);
        }
        return icon;
    }

    @Override
    public final boolean equals(Object obj) {
        // The type check runs before the identity check; null fails instanceof and yields false.
        if (!(obj instanceof IconConfig)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        IconConfig iconConfig = (IconConfig) obj;
        return this.mIconRes == iconConfig.mIconRes && this.mUseColorFilter == iconConfig.mUseColorFilter && this.mIsWarning == iconConfig.mIsWarning && this.mVisibility == iconConfig.mVisibility;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals with the 31 multiplier, so equal configs hash alike.
        return (((((this.mIconRes * 31) + (this.mUseColorFilter ? 1 : 0)) * 31) + (this.mIsWarning ? 1 : 0)) * 31) + this.mVisibility;
    }

    @Override
    public final String toString() {
        // Lists all six fields, including the tint ones that equals ignores.
        return MiscHelpers.appendBooleanChar(new StringBuilder("Icon{mIconRes=").append(this.mIconRes).append(", mVisibility=").append(this.mVisibility).append(", mTintAttr=").append(this.mTintAttr).append(", mUseColorFilter=").append(this.mUseColorFilter).append(", mUseCustomTint=").append(this.mUseCustomTint).append(", mIsWarning="), this.mIsWarning, '}');
    }

    /**
     * Visible config (visibility 0, View.VISIBLE) with color filter and custom tint on; the first
     * mTintAttr write is overwritten by tintAttr.
     */
    public IconConfig(int iconRes, int tintAttr) {
        this.mTintAttr = 0;
        this.mIconRes = iconRes;
        this.mUseColorFilter = true;
        this.mUseCustomTint = true;
        this.mVisibility = 0;
        this.mTintAttr = tintAttr;
    }

    // Flag bit 1 disables the color filter, bit 2 marks a warning icon.
    public IconConfig(int[] flags, int iconRes) {
        this.mTintAttr = 0;
        boolean useCustomTint = true;
        this.mVisibility = 0;
        int combined = 0;
        // Flags are OR-combined, so order and duplicates don't matter; an empty array gives 0,
        // meaning color filter on, no warning and tint 0. Example: {2} gives 2, so a warning with
        // tint ds_iconWarning; {1, 2} gives 3, so the filter is off, custom tint is off and the
        // tint stays 0 although mIsWarning is true.
        for (int flag : flags) {
            combined |= flag;
        }
        this.mUseColorFilter = (combined & 1) != 1;
        boolean isWarning = (combined & 2) == 2;
        this.mIsWarning = isWarning;
        if (!isWarning || !this.mUseColorFilter) {
            useCustomTint = false;
        }
        this.mUseCustomTint = useCustomTint;
        if (useCustomTint) {
            this.mTintAttr = R.attr.ds_iconWarning;
        }
        this.mIconRes = iconRes;
    }

    /** The parts that a parcelled resource writes its icon as (EfsResourceImpl). */
    public final int getIconRes() {
        return mIconRes;
    }

    public final int getTintAttr() {
        return mTintAttr;
    }

    /** The tint attribute under the name that the select items read it (SelectItemMapper). */
    public final int getIconTintAttr() {
        return mTintAttr;
    }

    /**
     * 0 for visible configs, 4 or 8 for the hidden ones.
     */
    public final int getVisibility() {
        return mVisibility;
    }

    public final boolean getUseColorFilter() {
        return mUseColorFilter;
    }

    public final boolean isWarning() {
        return mIsWarning;
    }
}
