package app.analytics.tracking;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import account.AccountApi;
import tracking.EventSink;
import app.cache.TimedCache;
import app.cachefactory.ListHashHelper;

public final class AnalyticsContextStore implements EventSink {
    public Function0<Boolean> consentCheck;
    public final TimedCache contextCache;

    public AnalyticsContextStore(AccountApi accountApi) {
        this.contextCache = ListHashHelper.createCache(accountApi, "analytics_context_cache");
    }

    @Override // app.analytics.core.EventSink
    public final void setExternalSource(String utmSource) {
        this.contextCache.put("external_source", utmSource);
    }

    @Override // app.analytics.core.EventSink
    public final String getExternalSource() {
        String value = (String) this.contextCache.getValue(String.class, "external_source");
        return value == null ? "organic" : value;
    }

    @Override // app.analytics.core.EventSink
    public final void setConsentCheck(Function0<Boolean> function0) {
        this.consentCheck = function0;
    }

    @Override // app.analytics.core.EventSink
    public final List<String> getInternalSource() {
        List list = (List) this.contextCache.getValue(List.class, "internal_source");
        return list == null ? CollectionsKt.listOf("organic") : list;
    }

    @Override // app.analytics.core.EventSink
    public final boolean isConsentGiven() {
        Function0<Boolean> function0 = this.consentCheck;
        if (function0 != null) {
            return function0.invoke().booleanValue();
        }
        return false;
    }
}
