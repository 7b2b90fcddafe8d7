/*
 * Turns a relative link into an absolute URL from the scheme and host of the current environment's
 * endpoint.
 */
package url;

import apollo.json.helper.AppUtils;

import app.hash.HashCombiner;

import app.settings.DeviceInfoSource;

import inv.core.model.Environment;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class UrlBuilder {
    public final DeviceInfoSource configHolder;

    public UrlBuilder(DeviceInfoSource configHolder) {
        this.configHolder = configHolder;
    }

    @Nullable
    public final String buildUrl(@Nullable String link) {
        // The endpoint is read on every call, so a changed environment applies to the next URL.
        Environment.Endpoint env = this.configHolder.getEnvironment().getSettings().endpoint;
        String buildUrl;
        if (link != null) {
            String scheme = env.scheme;
            String path = StringsKt.removePrefix(link, "/");
            buildUrl = AppUtils.appendAll(HashCombiner.concatBuilder(scheme, "://"), env.host, "/", path);
        } else {
            // A null link yields null rather than a bare host URL.
            buildUrl = null;
        }
        return buildUrl;
    }
}
