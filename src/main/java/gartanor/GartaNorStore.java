/*
 * Declares how to save a GartaNorResult and read one back.
 */
package gartanor;

import app.help.GartaNorResult;

public interface GartaNorStore {
    void saveRate(GartaNorResult result);
    GartaNorResult getRate();
}
