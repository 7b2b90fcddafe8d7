/*
 * Holds the views of the inflated radio group layout and the map from row view id to item value,
 * which RadioGroupView fills and selectValue reads. initView must run first, because it assigns
 * group, spacer and hintBanner.
 */
package radio.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import ru.pellalor.nova.components.editable.CheckableFieldGroup;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class RadioGroupViewHolder implements WidgetViewHolder {
    public DesignSimpleTextField hintBanner;
    public CheckableFieldGroup group;
    public DesignSpacerLayout spacer;
    public View view;
    /**
     * Keyed by row view id and rebuilt on every bind.
     */
    public final HashMap<Integer, String> idToValue = new HashMap<>();

    @Override
    public final View getView() {
        return this.view;
    }

    /**
     * Checks the first row whose value equals the given one; null or an unmatched value leaves the
     * current check untouched. HashMap order is unspecified, so when values are duplicated, which
     * row gets checked is not fixed.
     */
    public final void selectValue(String string) {
        if (string == null) {
            return;
        }
        HashMap<Integer, String> idToValue = this.idToValue;
        for (Integer id : idToValue.keySet()) {
            if (string.equals(idToValue.get(id))) {
                this.group.setChecked(id);
                break;
            }
        }
    }

    @Override
    public final View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.view = layoutInflater.inflate(R.layout.wf2_widgets_api_radio_group, viewGroup, false);
        this.group = (CheckableFieldGroup) this.view.findViewById(R.id.checkable_field_group);
        this.spacer = (DesignSpacerLayout) this.view.findViewById(R.id.spacer_holder);
        this.hintBanner = (DesignSimpleTextField) this.view.findViewById(R.id.design_hint_banner);
        return this.view;
    }
}
