/*
 * Renders an account-with-logo section through one fragment delegate, built in the constructor
 * from the same host and cell container. Each renderContent call attaches that delegate to the
 * inherited context once, keyed by the section id, and then binds the section to the delegate's
 * list holder.
 */
package profile.accountlogo;

import androidx.annotation.NonNull;

import inv.requkler.cell.CellContainer;

import composite.CompositeSection;

import app.section.AbstractComponentRenderer;

import inv.feature.profile.impl.composite.model.AccountLogoSimpleSection;
import inv.feature.profile.impl.presentation.render.ProfileAccountLogoSimpleFragmentDelegate;

import inv.library.composite.ui.CompositeHost;

/**
 * Рендер секции счета с логотипом.
 *
 */
public final class AccountLogoSimpleBinder extends AbstractComponentRenderer {

    @NonNull
    public final ProfileAccountLogoSimpleFragmentDelegate fragmentDelegate;

    public AccountLogoSimpleBinder(@NonNull CompositeHost host, @NonNull CellContainer cellGroup) {
        super(host, cellGroup);
        fragmentDelegate = new ProfileAccountLogoSimpleFragmentDelegate(host, cellGroup);
    }

    @Override
    public final void renderContent(@NonNull CompositeSection section) {
        // Any other section type throws ClassCastException here.
        final AccountLogoSimpleSection accountLogoSection = (AccountLogoSimpleSection) section;
        // Skipping when already attached keeps repeated renders from attaching the delegate again.
        if (!fragmentDelegate.isAttached()) {
            context.attachDelegate(accountLogoSection.getId(), fragmentDelegate);
        }
        fragmentDelegate.getListHolder().bind(accountLogoSection);
    }
}
