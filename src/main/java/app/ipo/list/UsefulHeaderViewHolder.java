/*
 * Header row for the useful section; whatever item is bound, the title is always the
 * ipo_list_useful string.
 */
package app.ipo.list;

import android.view.View;

import app.ipo.state.UsefulHeaderItem;
import app.recycler.BaseViewHolder;

import bindings.CaptionViews;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;

public final class UsefulHeaderViewHolder extends BaseViewHolder {

    public final CaptionViews binding;

    public UsefulHeaderViewHolder(View view) {
        super(view);
        // The view must be a DesignHeaderBasicField, which is handed to CaptionViews as both of
        // its views.
        DesignHeaderBasicField header = (DesignHeaderBasicField) view;
        binding = new CaptionViews(5, header, header);
    }

    @Override
    public final void bindItem(Object item) {

        UsefulHeaderItem headerData = (UsefulHeaderItem) item;

        DesignHeaderBasicField headerField = (DesignHeaderBasicField) binding.content;
        headerField.setTitleText(R.string.ipo_list_useful);
    }
}
