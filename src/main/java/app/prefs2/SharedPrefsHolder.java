/*
 * Wraps a single SharedPreferences instance in a public field that is set once.
 */
package app.prefs2;

import android.content.SharedPreferences;

public final class SharedPrefsHolder {

  public final SharedPreferences prefs;

  public SharedPrefsHolder(SharedPreferences prefs) {
    this.prefs = prefs;
  }
}
