/*
 * Stand-in (see BackendServer) for the CDN that the in-app update downloads the app from:
 *
 * GET .../update/{version}.apk  the package of the static config's latest version (the technical
 *      domain's actAppVersion), made here: a small zip, as an APK is, whose one entry names the
 *      version; any other version answers 404. Each download is logged as "update download {version}".
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/update/([^/]+)\\.apk", call -> {
            String version = call.groups.get(0);
            if (!version.equals(latest(server.state))) {
                return BackendServer.Answer.text(404, "no package of version " + version);
            }
            server.log("update download " + version);
            return new BackendServer.Answer(200, "application/vnd.android.package-archive", apk(version));
        });
    }

    /** The static config's latest app version, null when it names none. */
    private static String latest(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONArray domains = state.object("staticConfig").optJSONArray("domains");
            for (int i = 0; domains != null && i < domains.length(); i++) {
                JSONObject domain = domains.getJSONObject(i);
                if (domain.getString("name").equals("technical")) {
                    JSONObject config = domain.optJSONObject("config");
                    return config == null ? null : config.optString("actAppVersion", null);
                }
            }
            return null;
        }
    }

    /** The package's bytes: one entry, "version", holding the version. */
    private static byte[] apk(String version) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
