package field.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

/**
 * Supplies a plain view used as a spacer. initView creates it with LinearLayout params at full
 * parent width and zero height, and getView returns null until initView has run.
 */
public final class SpacerViewHolder implements WidgetViewHolder {

    @Nullable
    public View view;

    @Override
    public View getView() {
        return this.view;
    }

    @NonNull
    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        this.view = new View(layoutInflater.getContext());
        // Zero height means the view takes no vertical space unless a parent or later code changes
        // its size.
        this.view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        return this.view;
    }
}
