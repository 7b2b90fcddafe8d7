/*
 * Inflates the result widget layout and keeps references to its root and its two text views so
 * that ResultWidgetView can fill them. initView must run before getView or binding; until then all
 * three fields are null.
 */
package app.widget.talkback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ResultWidgetViewHolder implements WidgetViewHolder {

    public @Nullable View rootView;
    public @Nullable TextView mainText;
    public @Nullable TextView secondaryText;

    @Override
    public @Nullable View getView() {
        return rootView == null ? null : rootView;
    }

    @NonNull
    @Override
    public View initView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false uses the container only for layout parameters, and the view is returned
        // unattached for the caller to add.
        View view = inflater.inflate(
                R.layout.wf2_widgets_api_widget_result,
                container,
                false
        );

        this.mainText = view.findViewById(R.id.main_text);
        this.secondaryText = view.findViewById(R.id.secondary_text);
        this.rootView = view;
        return view;
    }
}
