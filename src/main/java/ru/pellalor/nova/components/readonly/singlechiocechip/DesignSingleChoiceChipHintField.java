/*
 * A read-only chip field like the plain variant, with an optional icon, an icon tint and a
 * divider. The constructor reads the title, icon and tint from XML attributes, shows the icon only
 * when a drawable was supplied, and applies the tint with SRC_IN. It then wires the chip
 * RecyclerView to a ChipsLayoutManager and the public ChipsAdapter. Icon visibility also decides
 * whether the chips are clipped to the recycler's padding, and toggling enabled asks the adapter
 * to refresh.
 */
package ru.pellalor.nova.components.readonly.singlechiocechip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;

import ru.melrano.investor.R;

import tinting.ColorFilterFactory;

import chips.ChipsAdapter;
import chips.ChipsLayoutManager;

import styleables.ViewModelScopes;

public class DesignSingleChoiceChipHintField extends ConstraintLayout {

    public final TextView title;
    public final ImageView icon;
    public final RecyclerView chipsRecycler;
    public final ImageView divider;

    public final ChipsAdapter adapter = new ChipsAdapter();


    public void setIcon(int iconResId) {
        setIcon(ViewResourcesKt.getDrawableSafe(getContext(), iconResId));
    }

    /**
     * A null drawable is ignored, so the current image stays. setIcon(int) relies on this when the
     * resource lookup gives no drawable.
     */
    public void setIcon(Drawable icon) {
        if (icon != null) {
            this.icon.setImageDrawable(icon);
        }
    }

    public Drawable getIcon() {
        return this.icon.getDrawable();
    }

    public void setIconContentDescription(int iconContentDescriptionResId) {
        setIconContentDescription(getContext().getString(iconContentDescriptionResId));
    }

    /**
     * Only a non-blank description makes the icon reachable by accessibility services. Otherwise
     * it is marked not important, so screen readers skip a purely decorative icon.
     */
    public void setIconContentDescription(CharSequence iconContentDescription) {
        this.icon.setContentDescription(iconContentDescription);
        if (CharSequenceUtilsKt.isNotBlankSafe(iconContentDescription)) {
            this.icon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            this.icon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Clipping stays on for both VISIBLE and INVISIBLE and is turned off only for GONE.
     */
    public void setIconVisibility(int visibility) {
        this.icon.setVisibility(visibility);
        // Chips may draw into the padding only while the icon takes space
        this.chipsRecycler.setClipToPadding(visibility != View.GONE);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int titleResId) {
        this.title.setText(titleResId);
    }

    public CharSequence getTitleText() {
        return this.title.getText();
    }

    public void setTitleVisibility(int visibility) {
        this.title.setVisibility(visibility);
    }

    /**
     * SRC_IN paints the whole icon in the given color while keeping the drawable's own alpha, so
     * its shape is preserved. Only the constructor uses it.
     */
    private void setIconImageColor(int color) {
        this.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setIconTintImageColor(ColorFilter color) {
        this.icon.setColorFilter(color);
    }

    public void setIconTintImageColorByAttr(int colorAttr) {
        final ImageView iconView = this.icon;

        // Zero means no attribute was given and falls back to ds_iconSecondary, the same default
        // the constructor uses for the tint.
        if (colorAttr == 0) {
            iconView.setColorFilter(ColorFilterFactory.fromAttr(R.attr.ds_iconSecondary, getContext()));
        } else {
            iconView.setColorFilter(ColorFilterFactory.fromAttr(colorAttr, getContext()));
        }
    }

    public void setDividerVisibility(int visibility) {
        this.divider.setVisibility(visibility);
    }

    public DesignSingleChoiceChipHintField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context)
                .inflate(R.layout.ds_single_choice_chip_hint_field_internal, this, true);

        title = (TextView) findViewById(R.ViewIds.dsf_title);
        icon = (ImageView) findViewById(R.ViewIds.dsf_icon);
        chipsRecycler = (RecyclerView) findViewById(R.ViewIds.dsf_chips_root);
        divider = (ImageView) findViewById(R.ViewIds.dsf_divider_view);

        TypedArray a = context.obtainStyledAttributes(attrs, ViewModelScopes.DESIGN_SINGLE_CHOICE_CHIP_HINT_FIELD, 0, 0);
        String titleText;
        Drawable iconDrawable;
        int iconTintColor;
        try {
            titleText = a.getString(2);
            iconDrawable = a.getDrawable(0);
            // Index 1 is the tint, and the theme's ds_iconSecondary color is used when it is
            // absent. The default is resolved even when the attribute exists.
            iconTintColor = a.getColor(1,
                    ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context));
        } finally {
            a.recycle();
        }

        // With no drawable in XML the icon is GONE, which also switches off chip clipping through
        // setIconVisibility.
        if (iconDrawable != null) {
            setIconVisibility(VISIBLE);
            setIcon(iconDrawable);
        } else {
            setIconVisibility(GONE);
        }
        setTitle(titleText);
        // The tint is applied even when the icon is hidden, so a drawable set later is drawn with
        // it.
        setIconImageColor(iconTintColor);
        LinearLayoutManager manager = new ChipsLayoutManager();
        manager.u1(RecyclerView.HORIZONTAL);
        chipsRecycler.setLayoutManager(manager);
        chipsRecycler.setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        adapter.refresh();
    }
}
