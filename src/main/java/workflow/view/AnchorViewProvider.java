package workflow.view;

import android.view.View;

/**
 * ActionWidgetView asks this once each time it shows a snackbar.
 */
public interface AnchorViewProvider {
    /**
     * Provides the view a snackbar is anchored to.
     *
     * @param fallback view the snackbar is created for
     * @return anchor view, or null to show the snackbar without an anchor
     */
    View provideAnchorView(View fallback);
}
