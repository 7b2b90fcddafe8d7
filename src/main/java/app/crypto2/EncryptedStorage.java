/*
 * Implements CipherInitializer by forwarding init to a SelfSignedKeyPairCreator built from the
 * given context. It also creates a FragmentResults instance and holds it in a field. The checked
 * key-generation exceptions thrown by the delegate reach the caller unchanged.
 */
package app.crypto2;

import android.content.Context;

import app.support.util.FragmentResults;

import app.security.CipherInitializer;
import app.security.SelfSignedKeyPairCreator;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import androidx.activity.s_2;

public final class EncryptedStorage implements CipherInitializer {
    public final CipherInitializer delegate;
    public final FragmentResults fallback;

    public EncryptedStorage(Context context) {
        CipherInitializer cipherInitializer = new SelfSignedKeyPairCreator(context);
        FragmentResults fragmentResults = new FragmentResults();
        this.delegate = cipherInitializer;
        this.fallback = fragmentResults;
    }

    @Override
    public final void init(String str) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        this.fallback.getClass();
        // The string is passed through as is, so the delegate does any checking of it.
        this.delegate.init(str);
    }
}
