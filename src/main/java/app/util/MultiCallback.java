package app.util;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.efs.widget.YearWidgetPresenter;
import text.TextListener;

/**
 * One object backs many callback interfaces. The type code picks the branch, and target must be an
 * instance of the class that branch casts to, or a ClassCastException follows. Methods without a
 * switch ignore type, and an unlisted type falls to each switch's default branch. The carousel's
 * previous page command is here; the other callbacks wait, unchanged, in
 * wip/src/main/java/app/util/MultiCallbackOutlines.java. The year field's masked value (its
 * TextListener) is back too.
 */
public final class MultiCallback implements AccessibilityViewCommand, TextListener {

    public final int type;
    public final Object target;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean perform(View p0, AccessibilityViewCommand.CommandArguments arguments) {
        RecyclerView middleRef = (RecyclerView) this.target;

        // Both the layout manager and the passed view must be of these types, or a
        // ClassCastException follows. Always reports the event as handled.
        int position = ((LinearLayoutManager) middleRef.getLayoutManager()).findFirstVisibleItemPosition() - 1;
        ((RecyclerView) p0).smoothScrollToPosition(position);

        return true;
    }

    /**
     * The flag is ignored; every value is forwarded to the view model.
     */
    @Override
    public void onValueChanged(String p0, boolean p1) {
        ((YearWidgetPresenter) this.target).value.updateFromUI(p0);
    }

}
