/*
 * Binds the views of the nav_host layout, the host activity's screen, to typed fields. inflate
 * builds the layout, optionally adds it to the parent, and passes the root to bind. bind looks up
 * six views by id, each only after the previous one was found, and builds the binding with the
 * root cast to CoordinatorLayout. If any view is missing, bind throws instead of returning a
 * partial binding.
 */
package navbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import inv.design.view.alert.PopupAlertView;

import ru.melrano.investor.R;

/**
 * Views of the host activity's layout (nav_host): the navigation container, the bottom
 * tabs, the popup alert, the auto-login button, the loading cover and the fullscreen overlay.
 */
public final class NavHostBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to this type, so nav_host's root must be a
     * CoordinatorLayout.
     */
    public final CoordinatorLayout rootLayout;
    public final FragmentContainerView container;
    public final BottomNavigationView bottomNavigation;
    public final PopupAlertView popupAlert;
    public final Button actionButton;
    public final FrameLayout loadingContainer;
    public final FrameLayout overlayContainer;

    /**
     * Stores the views as given with no checks; bind is where each one is verified non-null.
     */
    public NavHostBinding(CoordinatorLayout rootLayout, FragmentContainerView container, BottomNavigationView bottomNavigation, PopupAlertView popupAlert, Button actionButton, FrameLayout loadingContainer, FrameLayout overlayContainer) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        this.popupAlert = popupAlert;
        this.actionButton = actionButton;
        this.loadingContainer = loadingContainer;
        this.overlayContainer = overlayContainer;
    }

    public static NavHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the root is added by hand below, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.nav_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavHostBinding bind(View view) {
        // The id of the lookup under way, so the exception names the first view that is missing.
        int id = R.id.container;
        // Lookups run in a fixed order: container, bottom navigation, popup alert, action button,
        // loading container, overlay container. Each one is nested inside the previous success, so
        // the first null skips all the rest.
        FragmentContainerView container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, id);
            if (bottomNavigation != null) {
                id = R.id.popup_alert;
                PopupAlertView popupAlert = ViewBindings.findChildViewById(view, id);
                if (popupAlert != null) {
                    id = R.id.action_button;
                    Button actionButton = ViewBindings.findChildViewById(view, id);
                    if (actionButton != null) {
                        id = R.id.loading_container;
                        FrameLayout loadingContainer = ViewBindings.findChildViewById(view, id);
                        if (loadingContainer != null) {
                            id = R.id.overlay_container;
                            FrameLayout overlayContainer = ViewBindings.findChildViewById(view, id);
                            if (overlayContainer != null) {
                                // The cast throws ClassCastException if the root is not a
                                // CoordinatorLayout.
                                return new NavHostBinding((CoordinatorLayout) view, container, bottomNavigation, popupAlert, actionButton, loadingContainer, overlayContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if popup_alert is absent,
        // container and bottom_navigation were found, id still equals R.id.popup_alert, and the
        // message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        // The same root view that bind passed to the constructor.
        return this.rootLayout;
    }
}
