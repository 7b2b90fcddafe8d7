/*
 * Registers a JCA provider named "AndroidKeyStore" whose key store, AES key generator and RSA
 * key-pair generator are the nested classes, all sharing two static holders: STORE, an in-memory
 * PKCS12 store for secret keys and other key entries, and PAIRS, RSA pairs by alias. A generator
 * first takes a KeyGenParameterSpec, which gives it an alias. When it generates, it files the new
 * key under that alias, so a later KeyStore lookup by the same alias finds it. Generating without
 * that spec returns a key that is kept nowhere.
 */
package ru.melrano.sberinvestor;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's "AndroidKeyStore", which the JVM under Robolectric lacks: keys kept in memory, and an
 * AES key generator that stores each key under its KeyGenParameterSpec's alias, as the device does.
 */
public final class FakeAndroidKeyStore extends Provider {

    /**
     * Static, so every Store instance and both generators read and write the same entries, which
     * live only in memory.
     */
    private static final KeyStore STORE;

    static {
        try {
            STORE = KeyStore.getInstance("PKCS12");
            // A KeyStore must be loaded before any other call. A null stream gives an empty store.
            STORE.load(null, null);
        } catch (Exception e) {
            // Thrown from the static block, this surfaces as ExceptionInInitializerError, and the
            // class cannot be used afterwards.
            throw new IllegalStateException(e);
        }
    }

    public FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // JCA finds each service by "Type.Algorithm" and builds it from the class name by
        // reflection. That is why the nested classes are public, static and have no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** RSA pairs by alias: the store gives the private key, and the public one through a certificate. */
    private static final java.util.Map<String, java.security.KeyPair> PAIRS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Not a real X.509 certificate: it only carries the public key for getPublicKey(),
     * getEncoded() returns the key's own encoding, and verify accepts anything.
     */
    private static Certificate certificateOf(final java.security.PublicKey key) {
        return new Certificate("X.509") {
            @Override public byte[] getEncoded() { return key.getEncoded(); }
            @Override public void verify(java.security.PublicKey k) { }
            @Override public void verify(java.security.PublicKey k, String provider) { }
            @Override public String toString() { return "certificate of " + key; }
            @Override public java.security.PublicKey getPublicKey() { return key; }
        };
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            // RSA pairs are checked first, so an alias held in both places yields the private key
            // of the pair.
            if (PAIRS.containsKey(alias)) return PAIRS.get(alias).getPrivate();
            // For an alias in neither holder, KeyStore.getKey returns null.
            try { return STORE.getKey(alias, password); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) {
            return PAIRS.containsKey(alias) ? certificateOf(PAIRS.get(alias).getPublic()) : null;
        }
        /**
         * Reports the time of the call, not when the entry was made.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            try { STORE.setKeyEntry(alias, key, password, chain); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineDeleteEntry(String alias) {
            // Clears the alias from both holders.
            PAIRS.remove(alias);
            try { STORE.deleteEntry(alias); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public Enumeration<String> engineAliases() {
            // Lists STORE's aliases only, so RSA aliases held in PAIRS are absent here and from
            // engineSize.
            try { return STORE.aliases(); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public boolean engineContainsAlias(String alias) {
            if (PAIRS.containsKey(alias)) return true;
            try { return STORE.containsAlias(alias); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public int engineSize() {
            try { return STORE.size(); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        /**
         * Every alias this store contains counts as a key entry, never a certificate entry.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing: entries exist only in the static fields for the JVM's
         * lifetime.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Used when no size or spec is given. A later engineInit(int, ...) overrides it.
         */
        private int size = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { size = keysize; }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any parameter type other than KeyGenParameterSpec fails here with
            // ClassCastException.
            android.security.keystore.KeyGenParameterSpec spec = (android.security.keystore.KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A size of zero or less keeps the current one, e.g. 256 stays 256.
            size = spec.getKeySize() > 0 ? spec.getKeySize() : size;
        }
        @Override protected SecretKey engineGenerateKey() {
            try {
                // The key material comes from the JDK's own AES generator.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(size);
                SecretKey key = generator.generateKey();
                // Filed with no password or chain. Without an alias from a spec, the key is
                // returned but not stored.
                if (alias != null) STORE.setKeyEntry(alias, key, null, null);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class RsaGenerator extends java.security.KeyPairGeneratorSpi {
        private String alias;
        /**
         * Default used when neither initialize call sets a size.
         */
        private int size = 2048;

        @Override public void initialize(int keysize, SecureRandom random) { size = keysize; }
        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            android.security.keystore.KeyGenParameterSpec spec = (android.security.keystore.KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            size = spec.getKeySize() > 0 ? spec.getKeySize() : size;
        }
        @Override public java.security.KeyPair generateKeyPair() {
            try {
                // The pair comes from the JDK's own RSA generator, at the chosen size.
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(size);
                java.security.KeyPair pair = generator.generateKeyPair();
                // A second pair under the same alias replaces the first.
                if (alias != null) PAIRS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
