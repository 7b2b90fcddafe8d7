package security.jwk;

import com.nimbusds.jose.jwk.KeyOperation;
import com.nimbusds.jose.jwk.KeyUse;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class KeyUseOperations {

    public static final Map<KeyUse, Set<KeyOperation>> operationsByUse;

    static {
        HashMap tempMap = new HashMap();
        tempMap.put(KeyUse.SIGNATURE, new HashSet(Arrays.asList(KeyOperation.SIGN, KeyOperation.VERIFY)));
        tempMap.put(
                KeyUse.ENCRYPTION,
                new HashSet(
                        Arrays.asList(KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY)));
        operationsByUse = Collections.unmodifiableMap(tempMap);
    }
}
