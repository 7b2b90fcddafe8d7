/*
 * Produces a fingerprint of type T, either with no arguments or with a list of parameter types;
 * both calls may throw FingerprintSerializeException.
 */
package fingerprint;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.FingerprintSerializeException;

public interface FingerprintProvider<T> {
    T serialize() throws FingerprintSerializeException;

    T serializeWithParams(ParameterType... parameterTypeArr) throws FingerprintSerializeException;
}
