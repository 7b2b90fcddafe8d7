/*
 * A widget view holder that also exposes an action button.
 */
package app.efs.presentation;

import android.widget.Button;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public interface WidgetButtonHolder extends WidgetViewHolder {
    Button getActionButton();
}
