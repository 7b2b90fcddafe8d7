/*
 * Contract for the user's level and its status flags, with refresh, reset and change notification.
 */
package user.agreements;

import inv.feature.user.api.model.Level;

public interface UserLevelState {
    boolean isActive();

    boolean isAllowed();

    boolean isQualified();

    void notifyChanged();

    Level getLevel();

    void refresh();

    void reset();
}
