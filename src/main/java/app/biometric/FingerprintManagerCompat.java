/*
 * Bridges the platform FingerprintManager and a plain holder of crypto primitives. FingerprintApi
 * casts Object-typed arguments to platform types, so passing the wrong type throws
 * ClassCastException. It converts in both directions between FingerprintManager.CryptoObject and
 * CryptoObjectHolder, checking cipher first, then signature, then mac. A CryptoObjectHolder built
 * by any constructor has exactly one non-null field, so a round trip keeps the same primitive.
 * BiometricFingerprintCallback relies on toCryptoHolder and getCryptoObject to unwrap a successful
 * result.
 */
package app.biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public final class FingerprintManagerCompat {
    public final Context context;

    public FingerprintManagerCompat(Context context) {
        this.context = context;
    }

    /**
     * An empty marker type; it serves only as the declared type of
     * BiometricFingerprintCallback.target.
     */
    public static abstract class BiometricAuthTarget {
    }

    public static final class FingerprintApi {
        /**
         * A null holder, or a holder with all three fields null, yields null, which callers can
         * pass to authenticate as "no crypto object".
         */
        public static FingerprintManager.CryptoObject toCryptoObject(CryptoObjectHolder holder) {
            if (holder == null) {
                return null;
            }
            Cipher cipher = holder.cipher;
            if (cipher != null) {
                return new FingerprintManager.CryptoObject(cipher);
            }
            Signature signature = holder.signature;
            if (signature != null) {
                return new FingerprintManager.CryptoObject(signature);
            }
            Mac mac = holder.mac;
            if (mac != null) {
                return new FingerprintManager.CryptoObject(mac);
            }
            return null;
        }

        /**
         * Mirror of toCryptoObject; the argument must be a FingerprintManager.CryptoObject or
         * null. Null input, or a crypto object holding none of the three primitives, returns null.
         */
        public static CryptoObjectHolder toCryptoHolder(Object cryptoObject) {
            FingerprintManager.CryptoObject object = (FingerprintManager.CryptoObject) cryptoObject;
            if (object == null) {
                return null;
            }
            if (object.getCipher() != null) {
                return new CryptoObjectHolder(object.getCipher());
            }
            if (object.getSignature() != null) {
                return new CryptoObjectHolder(object.getSignature());
            }
            if (object.getMac() != null) {
                return new CryptoObjectHolder(object.getMac());
            }
            return null;
        }

        public static FingerprintManager getFingerprintManager(Context context) {
            // Without the fingerprint system feature, this returns null instead of looking up the
            // service, so callers must null-check before using the other helpers.
            if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                return context.getSystemService(FingerprintManager.class);
            }
            return null;
        }

        /**
         * Every Object argument is cast to its platform type; callback must be a
         * FingerprintManager.AuthenticationCallback such as BiometricFingerprintCallback, and a
         * null cryptoObject passes through the cast unchanged.
         */
        public static void authenticate(Object fingerprintManager, Object cryptoObject, CancellationSignal cancellationSignal, int flags, Object callback, Handler handler) {
            ((FingerprintManager) fingerprintManager).authenticate((FingerprintManager.CryptoObject) cryptoObject, cancellationSignal, flags, (FingerprintManager.AuthenticationCallback) callback, handler);
        }

        public static boolean isHardwareDetected(Object fingerprintManager) {
            return ((FingerprintManager) fingerprintManager).isHardwareDetected();
        }

        public static boolean hasEnrolled(Object fingerprintManager) {
            return ((FingerprintManager) fingerprintManager).hasEnrolledFingerprints();
        }

        /**
         * Returns null when the platform result carries no crypto object, which toCryptoHolder
         * then maps to null.
         */
        public static FingerprintManager.CryptoObject getCryptoObject(Object authenticationResult) {
            return ((FingerprintManager.AuthenticationResult) authenticationResult).getCryptoObject();
        }
    }

    /**
     * Holds exactly one crypto primitive; each constructor sets its own field and nulls the other
     * two.
     */
    public static final class CryptoObjectHolder {
        public final Cipher cipher;
        public final Mac mac;
        public final Signature signature;

        public CryptoObjectHolder(Signature signature) {
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        public CryptoObjectHolder(Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public CryptoObjectHolder(Mac mac) {
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }
    }
}
