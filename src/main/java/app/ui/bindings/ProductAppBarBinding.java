/*
 * Holds a view binding for a screen rooted in a CoordinatorLayout, with a collapsing product app
 * bar, an action button, a content container, a zero-content placeholder and a RecyclerView for
 * items. Callers reach each child through the public final fields, and getRoot returns the
 * coordinator. Nothing here inflates views or sets their visibility, so layout behaviour belongs
 * to whoever creates and uses the binding.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;

import ru.pellalor.nova.components.readonly.DesignZeroContentField;

public final class ProductAppBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DesignProductCollapsingAppBarLayout appBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final DesignZeroContentField zeroContent;

    @NonNull
    public final RecyclerView itemsRv;

    public ProductAppBarBinding(@NonNull CoordinatorLayout rootView,
            @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull Button actionButton,
            @NonNull FrameLayout contentContainer, @NonNull DesignZeroContentField zeroContent,
            @NonNull RecyclerView itemsRv) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.contentContainer = contentContainer;
        this.zeroContent = zeroContent;
        this.itemsRv = itemsRv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
