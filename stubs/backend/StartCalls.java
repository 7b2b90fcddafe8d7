/*
 * Stand-in (see BackendServer) for what the app asks at its start and around the login: the
 * remote config files under the web settings' base path and the start-up coordinator. Each answer
 * is the data file's value of the same name:
 *
 * GET  .../availability   availability (app_availability, services_stability), JSON
 * GET  .../static-config  staticConfig (domains with their feature toggles and config), JSON
 * GET  .../calendar       calendar (extra days off/workdays and working hours), JSON
 * GET  .../content        content: each entry {name: value} a YAML document of its own
 * GET/HEAD .../si_static_config_android_faq.json  faq (the help FAQ's categories and questions),
 *      JSON, Last-Modified the stamp of its content
 * GET  .../si_static_config_android_help_someslides.json  helpConfig (the help tab's stories,
 *      banner texts and share message), JSON in a "resp" field, which the app's plain GET unwraps
 * POST .../coordinator/api/public/v1/on-start-up-info  coordinator (domains, notification) for a
 *      signed-in app (a non-empty esaToken: the access token that the PIN sign-in's verify or
 *      token-jws gave it); else 401 with the coordinator's error.
 *
 * The certificate pins file (mconfig/cert_pins.jws) is not answered: the app takes it only when
 * signed with the key that it pins (RenmeRoSettingLoaderImpl), which a stand-in can't do, and asks
 * for it only when staticConfig's RenmeRo domain turns remoteUpdate on, which data.json leaves off.
 */
package backend;

import java.util.Iterator;
import org.json.JSONObject;

public final class StartCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("GET", ".*/availability", call -> json(state, "availability"));
        server.route("GET", ".*/static-config", call -> json(state, "staticConfig"));
        server.route("GET", ".*/calendar", call -> json(state, "calendar"));
        server.route("GET", ".*/content", call -> content(state));
        server.route("GET", ".*/si_static_config_android_faq\\.json", call -> stamped(json(state, "faq"), state, "faq"));
        server.route("HEAD", ".*/si_static_config_android_faq\\.json",
                call -> stamped(new BackendServer.Answer(200, "application/json", new byte[0]), state, "faq"));
        server.route("GET", ".*/si_static_config_android_help_someslides\\.json",
                call -> BackendServer.Answer.json(new JSONObject().put("resp", state.object("helpConfig"))));
        server.route("POST", ".*/coordinator/api/public/v1/on-start-up-info", call -> coordinator(state, call));
    }

    private static BackendServer.Answer json(State state, String name) throws Exception {
        synchronized (state) {
            Object value = state.data().opt(name);
            return value == null
                    ? BackendServer.Answer.json(404, JSONObject.quote("no " + name + " in the data file"))
                    : BackendServer.Answer.json(value);
        }
    }

    /** Last-Modified that changes with the data file's value, so the app downloads a changed file again. */
    private static BackendServer.Answer stamped(BackendServer.Answer answer, State state, String name) {
        synchronized (state) {
            long stamp = Integer.toUnsignedLong(String.valueOf(state.data().opt(name)).hashCode());
            return answer.header("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(java.time.Instant.ofEpochSecond(stamp).atZone(java.time.ZoneOffset.UTC)));
        }
    }

    /** One YAML document a config, as the app reads them; JSON is YAML's flow form. */
    private static BackendServer.Answer content(State state) throws Exception {
        StringBuilder yaml = new StringBuilder();
        synchronized (state) {
            JSONObject content = state.object("content");
            for (Iterator<String> names = content.keys(); names.hasNext(); ) {
                String name = names.next();
                // org.json writes "/" as "\/", an escape that YAML lacks.
                yaml.append("---\n").append(new JSONObject().put(name, content.get(name)).toString().replace("\\/", "/")).append('\n');
            }
        }
        return new BackendServer.Answer(200, "application/yaml; charset=utf-8", yaml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static BackendServer.Answer coordinator(State state, BackendServer.Call call) throws Exception {
        if (call.json().optString("esaToken").isEmpty()) {
            return BackendServer.Answer.json(401, new JSONObject().put("error", new JSONObject()
                    .put("code", "invalid_token")
                    .put("technicalMessage", "no esaToken")
                    .put("businessMessage", "Войдите снова")));
        }
        return json(state, "coordinator");
    }
}
