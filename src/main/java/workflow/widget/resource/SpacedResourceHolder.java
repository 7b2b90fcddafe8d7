/*
 * Inflates the editable resource field layout along with its spacer, and offers the bind helpers
 * that the value-select view calls to fill the product field. Each helper writes one part of the
 * field: the hint, the value's accessibility text, the subtitle, or the full resource details.
 * initView must run first, because every helper uses the product field and bindValueDescription
 * also uses the context captured there.
 */
package workflow.widget.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import app.concat.TextConcat;
import app.formatting.BulletTextFormatter;
import strings.StringUtils2;

import ru.pellalor.nova.components.editable.DesignProductResourceChooseField;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.utils.CoreResourceUtils;

public final class SpacedResourceHolder implements WidgetViewHolder {

    public DesignProductResourceChooseField productField;
    public DesignSpacerLayout spacer;
    public View root;
    /**
     * Taken from the product field after inflation and used to read the sum prefix string.
     */
    public Context context;

    @Override
    public final View getView() {
        return root;
    }

    @Override
    public final View initView(LayoutInflater inflater, ViewGroup parent) {
        root = inflater.inflate(R.layout.wf2_widgets_api_field_editable_resource, parent, false);
        spacer = root.findViewById(R.id.spacer_holder);
        productField = root.findViewById(R.id.product_resource_choose_field);
        context = productField.getContext();
        return root;
    }

    public final void bindHint(String text) {
        // Null or blank text hides the hint. Otherwise the hint is made visible before its text is
        // set.
        if (text == null || !StringUtils2.isNotBlank(text))
            productField.setHintTextVisibility(View.GONE);
        else {
            productField.setHintTextVisibility(View.VISIBLE);
            productField.setHintText(text);
        }
    }

    public final void bindValueDescription(String text) {
        String result;
        String prefix = context.getString(R.string.ds_sum);
        // The check is for empty, not blank, so whitespace-only text still gets the prefix. Null
        // or "" yields an empty description, while "250" yields the prefix, a space and "250".
        if (StringUtils2.isNullOrEmpty(text))
            result = "";
        else
            result = TextConcat.concat(prefix, " ", text);

        productField.setProductValueContentDescription(result);
    }

    public final void bindSubtitle(String text) {
        // The value-select view uses this for both the description and the error text. Null or
        // blank text hides the subtitle line.
        if (StringUtils2.isNullOrBlank(text))
            productField.setSubtitleVisibility(View.GONE);
        else {
            productField.setSubtitleVisibility(View.VISIBLE);
            productField.setSubtitle(text);
        }
    }

    /**
     * The resource must be non-null. This fills in the text, accessibility text, status and
     * styles, but does not touch the icon or the filled flag.
     */
    public final void bindResource(EfsResource value) {

        String productName = value.getTitle();
        productField.setProductNameText(productName == null ? "" : productName);
        productField.setProductIdText(value.getMaskedNumberProperty());
        productField.setProductIdContentDescription(BulletTextFormatter.formatNumberEnds(context, value.getMaskedNumberProperty()));
        String productValueText = value.getFormattedBalance();
        productField.setProductValueText(productValueText);

        // Aside text is shown only when it is non-blank and is hidden otherwise, so an earlier
        // resource's aside text does not stay visible.
        String aside = value.getAsideFormattedTitle();
        if (aside != null && StringUtils2.isNotBlank(aside)) {
            productField.setProductAsideValueText(aside);
            productField.setProductAsideValueTextVisibility(View.VISIBLE);
        } else {
            productField.setProductAsideValueTextVisibility(View.GONE);
        }

        String status = value.getUnavailableReasonProperty();
        if (StringUtils2.isNullOrBlank(status)) {
            productField.setStatusVisibility(View.GONE);
        } else {
            productField.setStatusVisibility(View.VISIBLE);
            productField.setProductStatus(status);
        }

        // Missing style keys fall back to the defaults given here: 3 for the status, 0 for the
        // value and 0 for the name.
        HashMap stylesMap = CoreResourceUtils.getStyleParams(value.getState());
        int statusStyle = CoreResourceUtils.getIntOrDefault(stylesMap, "SUBTITLE_STYLE", 3);
        productField.setStatusTextStyle(statusStyle);

        int productStyle = CoreResourceUtils.getIntOrDefault(stylesMap, "VALUE_STYLE", 0);
        productField.setProductValueTextStyle(productStyle);

        int nameStyle = CoreResourceUtils.getIntOrDefault(stylesMap, "NAME_STYLE", 0);
        productField.setProductNameTextStyle(nameStyle);

        String type = value.getTypeSpec();
        productField.setProductType(type);

    }

}
