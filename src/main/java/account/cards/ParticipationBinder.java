/*
 * Declares a single bind step that configures a given IboObreRex.
 */
package account.cards;

import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex;

public interface ParticipationBinder {
    void bind(IboObreRex input);
}
