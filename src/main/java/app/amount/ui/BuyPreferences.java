/*
 * Opens the private SharedPreferences file named BuyViewModelSharedPrefs and wraps that same file
 * in two holders, so positionStore and accountStore read and write one shared store.
 */
package app.amount.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.f_2;

import app.prefs2.SharedPrefsHolder;
import app.prefs2.SharedPrefsWrapper;

import kotlin.reflect.KProperty;

public final class BuyPreferences {
    public final SharedPrefsWrapper accountStore;
    /**
     * Two entries, one per stored value: accountPosition with an int getter signature and
     * accountId with a String getter signature.
     */
    public static final KProperty<?>[] properties = {f_2.l(BuyPreferences.class, "accountPosition", "getAccountPosition()I", 0), f_2.l(BuyPreferences.class, "accountId", "getAccountId()Ljava/lang/String;", 0)};
    public final SharedPrefsHolder positionStore;

    public BuyPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BuyViewModelSharedPrefs", 0);
        this.positionStore = new SharedPrefsHolder(sharedPreferences);
        this.accountStore = new SharedPrefsWrapper(sharedPreferences);
    }
}
