/*
 * Supplies an Android Context for the application.
 */
package appcontext;

import android.content.Context;

public interface AppContextProvider {
    Context getAppContext();
}
