/*
 * Builds per-request headers from values held in a PreferenceStore. It writes the Process-ID
 * response header back into that store, so each handled response changes what the next
 * buildHeaders call sends.
 */
package app.network.headers2;

import retrofit2.Response;

import java.util.Map;
import java.util.UUID;

import app.storage4.PreferenceStore;
import kotlin.collections.MapsKt;

public final class HeaderProviderImpl implements HeaderProvider {
    public final PreferenceStore session;

    public HeaderProviderImpl(final PreferenceStore session) {
        this.session = session;
    }

    @Override
    public Map<String, String> buildHeaders(final boolean withAuthorization) {
        final Map map = MapsKt.createMapBuilder();
        // A fresh random UUID on every call, so no two built header maps share an Rq-Uid.
        map.put("Rq-Uid", UUID.randomUUID().toString());
        final String processId = this.session.getRefreshToken();
        // When the store returns null, Process-ID is left out rather than sent empty.
        if (processId != null) {
            map.put("Process-ID", processId);
        }
        if (withAuthorization) {
            // The bearer value is whatever the store's getLocale returns.
            map.put("Authorization", "Bearer " + this.session.getLocale());
        }
        // build returns a read-only map, so callers cannot add headers to the result.
        return MapsKt.build(map);
    }

    @Override
    public void handleResponse(final Response<?> apiResult) {
        // Headers.get returns null when the header is absent, so a response without Process-ID
        // passes null to the store.
        this.session.setRefreshToken(apiResult.headers().get("Process-ID"));
    }
}
