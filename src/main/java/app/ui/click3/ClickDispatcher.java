package app.ui.click3;

import android.view.View;

import auth.callbacks.AuthListener;

import inv.feature.auth.main.presentation.fragment.LoginFragment;
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;
import inv.feature.feed.composite.impl.presentation.cell.ReactionCardCell;

import app.events.click.ClickEvent;
import fensavex.ReactionVO;

import kotlin.collections.CollectionsKt;

/**
 * Shared click listener; {@code kind} selects which screen's click handling runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int kind;

    /**
     * kind chooses the switch branch (2: the login screen's card button, 5: a corporate action hint's close button, 20: a feed reaction card; the other branches wait
     * in wip, ClickDispatcherOutlines, for their screens), and prey must be an instance of the type
     * that branch casts to. A mismatch is only detected on click, as a ClassCastException.
     */
    public ClickDispatcher(Object prey, int hint) {
        kind = hint;
        target = prey;
    }

    @Override
    public final void onClick(View v) {
        int phase = kind;
        Object victim = target;
        switch (phase) {
            case 2:
                LoginFragment loginFragment = (LoginFragment) victim;
                ((AuthListener) loginFragment.getPresenter()).onPasswordEntered();
                // The back event goes through the view model's navigation channel rather than
                // calling the router directly.
                loginFragment.getViewModel().getNavigator().sendEvent(AuthNavigationEvent.BackPressed.INSTANCE);
                break;
            case 5:
                ((MelteNorStatusHintCell) victim).dispatchEvent("CLICK", java.util.Collections.emptyList());
                break;
            case 20:
                ReactionCardCell reactionCell = (ReactionCardCell) victim;
                ReactionVO reaction = reactionCell.getData();
                // The event carries the inverse of the current isSelected, so each click toggles
                // the reaction.
                reactionCell.dispatchEvent("CLICK", CollectionsKt.listOf(new ClickEvent.ReactionClick(reaction.getPubId(), reaction.getType(), !reaction.isSelected())));
                break;
        }
    }
}
