/*
 * Routes a non-null change to a UI action chosen by kind. Kind 0 sets a FieldWidgetView's check
 * state, kind 1 may open a resource picker, and every other kind applies a spacer offset to a
 * holder's spacer layout. Old values are never used; only the new value decides what happens.
 */
package ui.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import whatnext.widget.WhatNextViewHolder;
import app.efs.binding.ResourceSelectWidget;

import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

// Shared non-null listener; kind selects the target and its behaviour.
public final class ViewUpdateAdapter implements OnNonNullValueChanged {
    public final int kind;
    public final Object target;

    public ViewUpdateAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(@NonNull final Object oldV, @NonNull final Object newV) {
        switch (kind) {
            case 0:
                // Used by FieldWidgetView.onBind, after the view's viewHolder has been assigned.
                final FieldWidgetView view = (FieldWidgetView) target;
                @Nullable final Boolean oldValue = (Boolean) oldV;
                @NonNull final Boolean newValue = (Boolean) newV;
                view.viewHolder.setChecked(newValue);

                break;
            case 1:
                final ResourceSelectWidget selectWidget = (ResourceSelectWidget) target;
                final Boolean oldFlag = (Boolean) oldV;
                final Boolean newFlag = (Boolean) newV;
                // Only a change to false opens the picker; a change to true does nothing.
                if (!newFlag) {
                    selectWidget.showResourcePicker();
                }
                break;
            default:
                final WhatNextViewHolder viewHolder = (WhatNextViewHolder) target;
                DesignSpacer oldSpacer = (DesignSpacer)oldV;
                final int offset = ((DesignSpacer)newV).getOffset();
                final DesignSpacerLayout spacerLayout = viewHolder.spacerLayout;
                // A holder without a spacer layout ignores the change.
                if (spacerLayout != null) {
                    spacerLayout.setSpacerStyle(offset);
                }
                break;
        }
    }
}
