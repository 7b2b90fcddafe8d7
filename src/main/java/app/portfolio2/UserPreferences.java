/*
 * Answers user level, help flag and qualification queries. The level, a beta acceptance flag and
 * two help flags live in the private "user" shared preferences, while qualification reads and
 * writes go to the delegate PreferenceSource. Each setter writes one boolean and commits with
 * apply, which writes to disk in the background.
 */
package app.portfolio2;

import user.agreements.UserLevelState;

import qualification.PreferenceSource;

import android.content.Context;
import android.content.SharedPreferences;


import inv.feature.user.api.model.Level;

public final class UserPreferences implements UserLevelState, PreferenceSource {

    public final SharedPreferences prefs;
    public final PreferenceSource delegate;

    public UserPreferences(Context context, PreferenceSource delegate) {
        this.delegate = delegate;
        this.prefs = context.getSharedPreferences("user", 0);
    }

    @Override
    public void reset() {
        // Only ever stores true; nothing here sets the flag back to false.
        prefs.edit().putBoolean("accepted_beta_version", true).apply();
    }

    @Override
    public void refresh() {
        prefs.edit().putBoolean("show_invest_idea_help", false).apply();
    }

    @Override
    public boolean isActive() {
        // Defaults to true, so this reports true until refresh has written false.
        return prefs.getBoolean("show_invest_idea_help", true);
    }

    @Override
    public void notifyChanged() {
        prefs.edit().putBoolean("show_tod_tom_help", false).apply();
    }

    @Override
    public Level getLevel() {
        String level = prefs.getString("user_level", null);
        // No stored value gives BEGINNER; a stored name matching no Level constant makes valueOf
        // throw IllegalArgumentException.
        return level == null ? Level.BEGINNER : Level.valueOf(level);
    }

    @Override
    public void setQualified(boolean isQual) {
        delegate.setQualified(isQual);
    }

    @Override
    public boolean isAllowed() {
        // Defaults to true until notifyChanged has written false.
        return prefs.getBoolean("show_tod_tom_help", true);
    }

    @Override
    public boolean isQualified() {
        return delegate.isQualified();
    }

}
