/*
 * Keeps login state. The fingerprint-changed flag and the coordinator's additional message go into
 * a TimedCache named login_state_cache, built from the AccountApi, while the active flag lives
 * only in memory. The additional message is read and written through a Kotlin-style property
 * delegate, paired with the property reference in DELEGATED_PROPERTIES.
 */
package login.state;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import account.AccountApi;
import app.cache.TimedCache;
import app.coordinator.model.AdditionalMessage;
import app.cachefactory.ListHashHelper;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import androidx.activity.f_2;

public final class LoginStateStorage implements LoginStateStore {
    public final TimedCache storage;
    /**
     * Not cached, so it starts as true again on every new storage instance.
     */
    public boolean active;
    public final AdditionalMessageDelegate additionalMessageDelegate;

    public LoginStateStorage(AccountApi accountApi) {
        storage = ListHashHelper.createCache(accountApi, "login_state_cache");
        active = true;
        additionalMessageDelegate = new AdditionalMessageDelegate(storage);
    }

    @Override
    public boolean isFingerprintChanged() {
        // A missing cache entry comes back as null, and this method reports it as false.
        Boolean v = (Boolean) storage.getValue(Boolean.class, "is_fingerprint_changed");
        return v != null ? v : false;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void markFingerprintChanged() {
        // Only ever writes true, and nothing in this class clears the flag again.
        storage.put("is_fingerprint_changed", true);
    }

    @Override
    public AdditionalMessage getCoordinatorAdditionalMessage() {
        return (AdditionalMessage) additionalMessageDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void setCoordinatorAdditionalMessage(AdditionalMessage additionalMessage) {
        additionalMessageDelegate.setValue(this, DELEGATED_PROPERTIES[0], additionalMessage);
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Property reference handed to the delegate on each access; the delegate ignores it and uses a
     * fixed cache key.
     */
    public static final KProperty<Object>[] DELEGATED_PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(LoginStateStorage.class, "coordinatorAdditionalMessage", "getCoordinatorAdditionalMessage()Linv/library/coordinator/api/domain/model/AdditionalMessage;", 0)
    };

    public static final class AdditionalMessageDelegate implements ReadWriteProperty {
        public final TimedCache storage;

        public AdditionalMessageDelegate(TimedCache storage) {
            this.storage = storage;
        }

        @Override
        public Object getValue(Object thisRef, KProperty kProp) {
            return storage.getValue(AdditionalMessage.class, "coordinator_additional_message");
        }

        @Override
        public void setValue(Object thisRef, KProperty kProp, Object value) {
            // The value is stored as given, with no type check against AdditionalMessage.
            storage.put("coordinator_additional_message", value);
        }
    }
}
