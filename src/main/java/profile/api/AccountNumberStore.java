/*
 * Reads the last selected account number through a CurrentAccountDelegate property delegate, which
 * is backed by a timed cache made for the account API under a profile accounts cache name.
 */
package profile.api;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import account.AccountApi;

import app.cache.TimedCache;

import app.cachefactory.ListHashHelper;

import kotlin.reflect.KProperty;
import androidx.activity.f_2;

public final class AccountNumberStore implements LastAccountNumberSource {
    public final CurrentAccountDelegate accountDelegate;
    /**
     * Holds the KProperty handed to the delegate. The delegate ignores it and always reads the
     * same fixed key.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AccountNumberStore.class, "lastAccountItemNumber", "getLastAccountItemNumber()Ljava/lang/String;", 0))};

    public AccountNumberStore(AccountApi accountApi) {
        TimedCache d = ListHashHelper.createCache(accountApi, "PROFILE_ACCOUNTS_CACHE_NAME");
        this.accountDelegate = new CurrentAccountDelegate(d);
    }

    @Override
    public final String getLastAccountItemNumber() {
        return (String) this.accountDelegate.getValue(this, properties[0]);
    }
}
