package zone.bi.mobile.fingerprint.api.serialize;

import org.json.JSONException;

public class FingerprintSerializeException extends Exception {

    public FingerprintSerializeException(JSONException e) {
        super(e);
    }
}
