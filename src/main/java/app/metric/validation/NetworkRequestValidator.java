/*
 * Decides whether a NetworkRequestMetric may be kept by running a chain of checks and returning
 * false at the first that fails. The URL is screened first (present, parseable, host on the
 * optional allowlist, host length, scheme, user info, port), then the metric's own fields are
 * checked. Only a metric passing every step yields true.
 */
package app.metric.validation;

import app.currency3.AppLogger;
import app.util.CommonUtils2;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.perf.v1.NetworkRequestMetric;

import java.net.URI;

public final class NetworkRequestValidator extends MetricValidator {
    public static final AppLogger LOGGER = AppLogger.getInstance();
    public final Context context;
    public final NetworkRequestMetric metric;

    public NetworkRequestValidator(NetworkRequestMetric networkRequestMetric, Context context) {
        this.context = context;
        this.metric = networkRequestMetric;
    }

    @Override // app.metric.validation.MetricValidator
    public final boolean isValid() {
        boolean urlEmpty;
        URI uri;
        NetworkRequestMetric networkRequestMetric = this.metric;
        String url = networkRequestMetric.Z();
        if (url == null) {
            urlEmpty = true;
        } else {
            // A URL made only of whitespace counts as empty, so "  " is rejected just like null.
            urlEmpty = url.trim().isEmpty();
        }
        AppLogger appLogger = LOGGER;
        if (urlEmpty) {
            appLogger.info();
            return false;
        }
        String resultUrl = networkRequestMetric.Z();
        if (resultUrl != null) {
            try {
                uri = URI.create(resultUrl);
            } catch (IllegalArgumentException | IllegalStateException e2) {
                appLogger.warn("getResultUrl throws exception %s", e2.getMessage());
                uri = null;
            }
        } else {
            uri = null;
        }
        if (uri == null) {
            appLogger.info();
            return false;
        }
        Context context = this.context;
        Resources resources = context.getResources();
        // A result of 0 means the app defines no such array resource, which leaves allowed true
        // for any host.
        int identifier = resources.getIdentifier("firebase_performance_whitelisted_domains", "array", context.getPackageName());
        // Without a domain allowlist resource every host is allowed
        boolean allowed = true;
        if (identifier != 0) {
            AppLogger.getInstance().debug();
            // The array is read once into a static field shared by all instances and never
            // refreshed, so later lookups reuse the first read.
            if (CommonUtils2.cachedStrings == null) {
                CommonUtils2.cachedStrings = resources.getStringArray(identifier);
            }
            String host = uri.getHost();
            if (host != null) {
                // Matching is by substring: with "example.com" listed, host "api.example.com"
                // passes; a null host skips this loop and is rejected by the host test below.
                allowed = false;
                for (String domain : CommonUtils2.cachedStrings) {
                    if (host.contains(domain)) {
                        allowed = true;
                        break;
                    }
                }
            }
        }
        if (!allowed) {
            uri.toString();
            appLogger.info();
            return false;
        }
        String host2 = uri.getHost();
        String scheme = uri.getScheme();
        // Host must be non-blank and at most 255 characters; scheme must be http or https in any
        // letter case.
        if (!(host2 != null && !host2.trim().isEmpty() && host2.length() <= 255)) {
            appLogger.info();
            return false;
        } else if (scheme == null || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))) {
            appLogger.info();
            return false;
        } else if (uri.getUserInfo() != null) {
            appLogger.info();
            return false;
        } else {
            int port = uri.getPort();
            NetworkRequestMetric.HttpMethod method;
            // URI.getPort returns -1 when no port is written, which is allowed; an explicit port,
            // including 0, must be positive.
            if (port != -1 && port <= 0) {
                appLogger.info();
                return false;
            }
            // The method is read only when b0() holds; a missing method or HTTP_METHOD_UNKNOWN
            // rejects the metric.
            method = networkRequestMetric.b0() ? networkRequestMetric.R() : null;
            if (method == null || method == NetworkRequestMetric.HttpMethod.HTTP_METHOD_UNKNOWN) {
                networkRequestMetric.R().toString();
                appLogger.info();
                return false;
            } else if (networkRequestMetric.c0() && networkRequestMetric.S() <= 0) {
                appLogger.info();
                return false;
            } else if (networkRequestMetric.d0() && networkRequestMetric.U() < 0) {
                appLogger.info();
                return false;
            } else if (networkRequestMetric.e0() && networkRequestMetric.V() < 0) {
                appLogger.info();
                return false;
            } else if (!networkRequestMetric.a0() || networkRequestMetric.P() <= 0) {
                appLogger.info();
                return false;
            } else if (networkRequestMetric.f0() && networkRequestMetric.W() < 0) {
                appLogger.info();
                return false;
            } else if (networkRequestMetric.h0() && networkRequestMetric.Y() < 0) {
                appLogger.info();
                return false;
            } else if (!networkRequestMetric.g0() || networkRequestMetric.X() <= 0) {
                appLogger.info();
                return false;
            } else if (!networkRequestMetric.c0()) {
                appLogger.info();
                return false;
            } else {
                return true;
            }
        }
    }
}
