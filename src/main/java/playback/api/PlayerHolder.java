/*
 * Declares access to a replaceable GartaNorResult player and a GartaNorConfigData controller.
 */
package playback.api;

import app.help.GartaNorConfigData;
import app.help.GartaNorResult;

public interface PlayerHolder {
    GartaNorResult getPlayer();

    GartaNorConfigData getController();

    void setPlayer(GartaNorResult player);
}
