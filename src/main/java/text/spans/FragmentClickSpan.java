/*
 * Clickable text span that forwards a click to the fragment hosting the clicked view when that
 * fragment implements ActionHandler; the stored action is passed with a null second argument.
 */
package text.spans;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;

import androidx.fragment.app.FragmentManager;

import cms.campaign.action.ActionHandler;
import cms.campaign.action.UrlAction;

import logging.Logger2;

public final class FragmentClickSpan extends ClickableSpan {

    public final UiHelpers linkTarget;

    public FragmentClickSpan(UrlAction urlTarget) {
        this.linkTarget = urlTarget;
    }

    @Override
    public final void onClick(@NonNull View view) {
        Fragment fragment = null;
        // findFragment throws IllegalStateException when the view belongs to no fragment; that
        // case is logged under the CmsService tag and the click is dropped.
        try {
            fragment = FragmentManager.findFragment(view);
        } catch (IllegalStateException exc) {
            Logger2.Broadcaster broadcaster = Logger2.root;
            broadcaster.setTag("CmsService");
            broadcaster.errorWithThrowable(exc, "This view " + view + " is not associated with any fragment. Ignoring click.");
        }
        // A host fragment that is not an ActionHandler also drops the click, without logging.
        ActionHandler actionHandler = fragment instanceof ActionHandler ? (ActionHandler) fragment : null;
        if (actionHandler != null) {
            actionHandler.handleAction(linkTarget, null);
        }
    }

}
