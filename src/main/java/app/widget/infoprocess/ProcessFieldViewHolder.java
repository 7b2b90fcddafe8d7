/*
 * Inflates the info-process field layout and keeps both its root view and the
 * DesignInfoProcessField inside it. It also carries a fixed placeholder drawable id, which
 * IllustrationLoadCallback shows while an image loads and when the load fails.
 */
package app.widget.infoprocess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pellalor.nova.components.readonly.DesignInfoProcessField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ProcessFieldViewHolder implements WidgetViewHolder {
    public final int placeholderRes = R.drawable.ill_wf_circle_flare_256dp;
    /**
     * Both view fields stay null until initView runs, so getView returns null before then.
     */
    public DesignInfoProcessField infoField;
    public View rootView;

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    @NonNull
    public final View initView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // With attachToRoot false, viewGroup only supplies layout parameters, and the caller
        // attaches the returned view.
        this.rootView = layoutInflater.inflate(R.layout.wf_info_process_field, viewGroup, false);
        this.infoField = (DesignInfoProcessField) this.rootView.findViewById(R.id.info_process_field);
        return this.rootView;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    @Nullable
    public final View getView() {
        return this.rootView;
    }
}
