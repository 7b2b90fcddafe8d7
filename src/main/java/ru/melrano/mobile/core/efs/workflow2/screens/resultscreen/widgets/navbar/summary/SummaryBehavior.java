/*
 * Places a view directly under the view with id result_text and copies that view's alpha, so it
 * follows both the position and the fade of the result text.
 */
package ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.melrano.investor.R;

public class SummaryBehavior extends CoordinatorLayout.Behavior<View> {
    public SummaryBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.result_text;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The child's top is the dependency's top plus its height, so y 120 and height 40 give
        // 160.
        child.setY(dependency.getY() + dependency.getHeight());
        child.setAlpha(dependency.getAlpha());

        return true;
    }
}
