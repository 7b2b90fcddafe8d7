/*
 * Carries one SharedPreferences reference in a public final field, assigned once when the object
 * is built.
 */
package app.prefs2;

import android.content.SharedPreferences;

public final class SharedPrefsWrapper {

  public final SharedPreferences prefs;

  public SharedPrefsWrapper(SharedPreferences prefs) {
    this.prefs = prefs;
  }
}
