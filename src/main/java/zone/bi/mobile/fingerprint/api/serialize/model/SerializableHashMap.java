package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.LinkedHashMap;

public class SerializableHashMap extends LinkedHashMap {

    public SerializableHashMap(int capacity) {
        super(capacity);
    }

    public SerializableHashMap() {
        super();
    }
}
