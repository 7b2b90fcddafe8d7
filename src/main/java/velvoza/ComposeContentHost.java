/*
 * Installs Compose content as an activity's content view. If the first child of the window's
 * content root is already a ComposeView, its content is replaced in place. Otherwise a new
 * ComposeView is created, given the content and set as the content view, after the decor view has
 * been given any lifecycle, view-model-store or saved-state owner it lacks.
 */
package velvoza;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melrano.investor.R;

public final class ComposeContentHost {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity,
                                         Function2<? super Composer, ? super Integer, Unit> content) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View firstChild = root.getChildAt(0);
        ComposeView composeViewFromChildren = firstChild instanceof ComposeView
                ? (ComposeView) firstChild
                : null;

        if (composeViewFromChildren != null) {
            // A null parent composition context is set on both paths, so the reused view and a new
            // view are configured the same way.
            composeViewFromChildren.setParentCompositionContext(null);
            composeViewFromChildren.setContent(content);
            return;
        }

        ComposeView composeView = new ComposeView(activity);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);

        View decorView = activity.getWindow().getDecorView();

        // Make the view tree owners available to the new ComposeView before it is attached
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, activity);
        }
        // Owners already set on the decor view are kept, and the activity fills only the missing
        // ones. ComponentActivity can serve as all three because it is a lifecycle owner, a view
        // model store owner and a saved state registry owner.
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, activity);
        }
        activity.setContentView(composeView, wrapContentParams);
    }
}
