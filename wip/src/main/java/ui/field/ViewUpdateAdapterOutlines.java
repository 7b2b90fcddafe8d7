package ui.field;

import app.efs.binding.ResourceSelectWidget;

/**
 * Moved unchanged out of ViewUpdateAdapter (ui/field/ViewUpdateAdapter.java): its kind 1, whose
 * target (ResourceSelectWidget) still waits outside the build, so that the checkable field's box
 * (0) and the spacer (the default) could join it. It goes back into the switch when that compiles.
 */
final class ViewUpdateAdapterOutlines {

    public void onChanged(@NonNull final Object oldV, @NonNull final Object newV) {
        switch (kind) {
            case 1:
                final ResourceSelectWidget selectWidget = (ResourceSelectWidget) target;
                final Boolean oldFlag = (Boolean) oldV;
                final Boolean newFlag = (Boolean) newV;
                if (!newFlag) {
                    selectWidget.showResourcePicker();
                }
                break;
        }
    }
}
