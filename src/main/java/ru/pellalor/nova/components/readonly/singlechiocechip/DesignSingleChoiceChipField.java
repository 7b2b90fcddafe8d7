/*
 * A read-only form field that shows a title and a set of chips held by the public ChipsAdapter,
 * inside a RecyclerView wired to a ChipsLayoutManager. The constructor inflates the internal
 * layout into this view, reads the title from XML attributes and connects the recycler to the
 * adapter. Callers fill and query chips through the adapter, and toggling enabled asks the adapter
 * to refresh.
 */
package ru.pellalor.nova.components.readonly.singlechiocechip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

import chips.ChipsAdapter;
import chips.ChipsLayoutManager;

import styleables.ViewModelScopes;

public class DesignSingleChoiceChipField extends ConstraintLayout {

    @Deprecated
    public void setIcon(int iconResId) {
    }

    @Deprecated
    public void setIcon(Drawable icon) {

    }

    public Drawable getIcon() {
        return null;
    }

    @Deprecated
    public void setIconContentDescription(int iconContentDescriptionResId) {
    }

    @Deprecated
    public void setIconContentDescription(CharSequence iconContentDescription) {

    }

    public int getIconVisibility() {
        return VISIBLE;
    }

    @Deprecated
    public void setIconVisibility(int visibility) {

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

    public void setTitleContentDescription(CharSequence titleContentDescription) {
        this.title.setContentDescription(titleContentDescription);
    }

    /**
     * GONE frees the title's space in the layout rather than only hiding it. The Boolean is
     * unboxed, so passing null throws a NullPointerException.
     */
    public void setTitleVisible(Boolean titleVisible) {
        if (titleVisible) {
            this.title.setVisibility(VISIBLE);
        } else {
            this.title.setVisibility(GONE);
        }
    }

    @Deprecated
    public void setIconTintImageColor(ColorFilter color) {

    }

    @Deprecated
    public void setIconTintImageColorByAttr(int colorAttr) {

    }

    public final TextView title;

    /**
     * Created during field initialisation, before the constructor body runs, so it already exists
     * when the recycler is given it at the end of construction.
     */
    public final ChipsAdapter adapter = new ChipsAdapter();

    public DesignSingleChoiceChipField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attaching to this view makes the inflated children its own, which is why the lookups
        // below must come after this call.
        LayoutInflater.from(context)
                .inflate(R.layout.ds_single_choice_chip_field_internal, this, true);

        title = (TextView) findViewById(R.ViewIds.dsf_title);
        RecyclerView chipsRecycler = (RecyclerView) findViewById(R.ViewIds.dsf_chips_root);

        TypedArray a = context.obtainStyledAttributes(attrs, ViewModelScopes.DESIGN_SINGLE_CHOICE_CHIP_FIELD, 0, 0);
        String titleText;
        try {
            // Index 2 of the styleable array holds the title. TypedArray returns null when the
            // attribute is absent, and setText then shows empty text.
            titleText = a.getString(2);
        } finally {
            // Recycling in finally hands the TypedArray back even if a read throws.
            a.recycle();
        }

        setTitle(titleText);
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
