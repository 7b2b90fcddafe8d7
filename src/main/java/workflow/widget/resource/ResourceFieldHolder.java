/*
 * Inflates the read-only resource field layout and keeps its root, its product field and that
 * field's context for the view that binds it.
 */
package workflow.widget.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.editable.DesignProductResourceChooseField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ResourceFieldHolder implements WidgetViewHolder {

    public DesignProductResourceChooseField productField;
    public View root;
    public Context context;

    @Override
    public final View getView() {
        return root;
    }

    @Override
    public final View initView(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated with attachToRoot false, and getView returns null until initView
        // has run.
        root = inflater.inflate(R.layout.ds_field_editable_resource, parent, false);
        productField = root.findViewById(R.id.product_basic_field);
        context = productField.getContext();
        // The field is switched to read-only right after inflation, before any binding happens.
        productField.makeReadonly();
        return root;
    }

}
