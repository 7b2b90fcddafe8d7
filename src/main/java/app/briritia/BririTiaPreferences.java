/*
 * Keeps two banner-visibility flags in the "briritia" shared preferences file and exposes them
 * through the ServiceLifecycle methods. Each flag reads true until its paired setter writes false:
 * release clears the flag isReady reads, and reset clears the flag isClosed reads.
 */
package app.briritia;

import android.content.Context;
import android.content.SharedPreferences;

import payment2.ServiceLifecycle;

public final class BririTiaPreferences implements ServiceLifecycle {
    public final SharedPreferences prefs;

    public BririTiaPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("briritia", 0);
    }

    @Override
    public final void reset() {
        this.prefs.edit().putBoolean("show_market_info_banner", false).apply();
    }

    @Override
    public final boolean isReady() {
        return this.prefs.getBoolean("topup_show_market_types_banner", true);
    }

    @Override
    public final void release() {
        this.prefs.edit().putBoolean("topup_show_market_types_banner", false).apply();
    }

    @Override
    public final boolean isClosed() {
        return this.prefs.getBoolean("show_market_info_banner", true);
    }
}
