/*
 * Opens the preferences file named portfolio_pref in private mode (0) and keeps it for callers;
 * nothing is read or written here.
 */
package portfolio.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class PortfolioPreferences {
    public final SharedPreferences preferences;

    public PortfolioPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("portfolio_pref", 0);
        this.preferences = preferences;
    }
}
