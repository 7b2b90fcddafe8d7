package ui.listener;

import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.list.fragments.DrariRioFragment;

import kotlin.reflect.KProperty;

import app.singletons.DrariRioItemViewState;

import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ScreenActionListener (ui/listener/ScreenActionListener.java): its case 0
 * (the DCM list, DrariRioFragment), since that screen still waits outside the build. It goes back
 * into that switch when the screen joins the build.
 */
public final class ScreenActionListenerOutlines {

    public static void onItemClick(Object target, int kind, android.view.View view, Object item) {
        switch (kind) {
            // case 0
            case 0:
                KProperty<Object>[] iboProperties = DrariRioFragment.delegatedProperties;
                DrariRioFragment fragment = (DrariRioFragment) target;
                // Items of any other type are ignored.
                if (item instanceof DrariRioItemViewState) {
                    CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(fragment),
                            new IboDetailsScreen(((DrariRioItemViewState) item).itemId));
                    return;
                }
                return;
        }
    }
}
