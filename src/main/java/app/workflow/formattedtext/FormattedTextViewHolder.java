/*
 * Inflates the formatted-text TextView and wires copy support: a long-click listener that copies
 * the text and an accessibility delegate that labels the long-click action as copy. textView stays
 * null until initView runs, and other classes read it directly.
 */
package app.workflow.formattedtext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class FormattedTextViewHolder implements WidgetViewHolder {
    public TextView textView;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent adds the view itself. The layout root must be a
        // TextView, or the cast fails.
        this.textView = (TextView) layoutInflater.inflate(R.layout.wf2_widgets_api_widget_formatted_text, viewGroup, false);
        // Long clicks are enabled explicitly so the copy listener below is reached.
        this.textView.setLongClickable(true);
        this.textView.setOnLongClickListener(new CopyTextLongClickListener(this));
        ViewCompat.setAccessibilityDelegate(this.textView, new CopyTextAccessibilityDelegate());
        return this.textView;
    }

    @Override
    public View getView() {
        return this.textView;
    }
}
