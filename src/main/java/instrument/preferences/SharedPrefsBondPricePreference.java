/*
 * Reads the bond-price-in-percent flag from an app-private SharedPreferences file named
 * instrument.
 */
package instrument.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsBondPricePreference implements BondPricePreference {
    public final SharedPreferences prefs;

    public SharedPrefsBondPricePreference(Context context) {
        this.prefs = context.getSharedPreferences("instrument", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isBondPriceInPercent() {
        // Returns false until the flag has been stored; this class never writes it.
        return prefs.getBoolean("is_bond_price_in_percent", false);
    }
}
