/*
 * Holds direct references to the views of the meeting screen, all set once through the constructor
 * and never reassigned, with getRoot returning the ConstraintLayout root. The screen has separate
 * views for the error and loading states, a group for content, two guidelines and a nested binding
 * for a further container.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.errors.DesignErrorWithButtonView;

import app.ui.bindings2.LoadingStateView;

public final class MeetingScreenBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final View overlayView;
    public final Guideline startGuideline;
    public final Button actionButton;
    /**
     * A ConstraintLayout Group, so changing its visibility changes every view it references at
     * once instead of each view separately.
     */
    public final Group contentGroup;
    public final RecyclerView recyclerView;
    public final Button retryButton;
    public final DesignErrorWithButtonView errorView;
    public final LoadingStateView loadingState;
    /**
     * Nested binding; its own ConstraintLayout is reached through container.rootLayout, not
     * through any field of this class.
     */
    public final ContainerBinding container;
    public final MaterialToolbar toolbar;
    public final Guideline endGuideline;

    public MeetingScreenBinding(
            ConstraintLayout rootLayout,
            View overlayView,
            Guideline startGuideline,
            Button actionButton,
            Group contentGroup,
            RecyclerView recyclerView,
            Button retryButton,
            DesignErrorWithButtonView errorView,
            LoadingStateView loadingState,
            ContainerBinding container,
            MaterialToolbar toolbar,
            Guideline endGuideline
    ) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.startGuideline = startGuideline;
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
        this.errorView = errorView;
        this.loadingState = loadingState;
        this.container = container;
        this.toolbar = toolbar;
        this.endGuideline = endGuideline;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
