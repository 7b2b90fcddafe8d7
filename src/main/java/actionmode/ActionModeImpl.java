/*
 * Drives a contextual action mode through an ActionBarContextView: title, subtitle, the
 * title-optional hint and the custom view are pushed straight to that view and read back from it.
 * The constructor builds a MenuBuilder on the view's context and registers this object with it. As
 * that menu's MenuBuilder.Callback, the object forwards item selections to onActionItemClicked. On
 * menu mode changes it re-runs onPrepareActionMode, then refreshes the view's presenter. finish()
 * reports onDestroyActionMode only once.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode2 implements MenuBuilder.Callback {
    public final ActionMode2.ActionModeCallback callback;
    public final Context context;
    public final ActionBarContextView contextView;
    /**
     * Held weakly so this mode does not keep a detached custom view alive; getCustomView yields
     * null once the view has been collected.
     */
    public WeakReference<View> customViewRef;
    /**
     * Set by the first finish() call and never reset, so later calls skip onDestroyActionMode.
     */
    public boolean finished;

    public final MenuBuilder menu;

    public ActionModeImpl(Context context2, ActionBarContextView actionBarContextView, ActionMode2.ActionModeCallback actionModeCallback) {
        this.context = context2;
        this.contextView = actionBarContextView;
        this.callback = actionModeCallback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarContextView.getContext());
        menuBuilder.l = 1;
        this.menu = menuBuilder;
        this.menu.e = this;
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        // The hint is kept in the inherited field and applied to the view, while
        // getTitleOptionalHint reads it back from the view.
        this.titleOptionalHint = z;
        this.contextView.setTitleOptional(z);
    }

    @Override
    public final boolean getTitleOptionalHint() {
        return this.contextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null drops the reference, so getCustomView then returns null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call, bound to the context view's context rather than
        // the context given to the constructor.
        return new ActionMenuInflater(this.contextView.getContext());
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        invalidate();
        // The presenter may be absent, so the refresh after re-preparing the menu is skipped when
        // d is null.
        ActionMenuPresenter actionMenuPresenter = this.contextView.d;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.n();
        }
    }
}
