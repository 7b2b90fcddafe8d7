/*
 * Action value that always carries ActionType.CLOSE_CAMPAIGN, handing it both to the UiHelpers
 * superclass constructor and to its own final field. Equality and hash code depend only on that
 * field, so any two instances compare equal and hash alike.
 */
package cms.campaign.action;

import app.currency3.UiHelpers;

import inv.feature.sbercmsservice.api.domain.models.actions.ActionType;

public final class CloseCampaignAction extends UiHelpers {
  public final ActionType actionType;

  public CloseCampaignAction() {
    super(ActionType.CLOSE_CAMPAIGN);
    this.actionType = ActionType.CLOSE_CAMPAIGN;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof CloseCampaignAction)) {
      return false;
    }
    CloseCampaignAction closeCampaignAction = (CloseCampaignAction) obj;
    return actionType == closeCampaignAction.actionType;
  }

  @Override
  public final int hashCode() {
    return actionType.hashCode();
  }

  @Override
  public final ActionType getDefaultActionType() {
    return actionType;
  }

  @Override
  public final String toString() {
    // The printed label is CloseAction, not the class name.
    return "CloseAction(actionType=" + actionType + ")";
  }
}
