/*
 * The stand-in server's state (see BackendServer): the data file it ships, read at the start, and
 * what the app sends afterwards, kept in the same JSON tree while the server runs.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.json.JSONObject;

public final class State {

    /** The system property that names another data file. */
    public static final String DATA_PROPERTY = "backend.data";

    private final JSONObject data;

    public State(JSONObject data) {
        this.data = data;
    }

    /** Reads the data file: the backend.data property's path, else stubs/backend/data.json. */
    public static State load() throws IOException, org.json.JSONException {
        Path path = Paths.get(System.getProperty(DATA_PROPERTY, "stubs/backend/data.json"));
        return new State(new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)));
    }

    /** The whole tree; callers that change it hold the state's lock (synchronized (state)). */
    public synchronized JSONObject data() {
        return data;
    }

    /** A top-level object of the tree, made empty if the file has none. */
    public synchronized JSONObject object(String name) throws org.json.JSONException {
        JSONObject object = data.optJSONObject(name);
        if (object == null) {
            object = new JSONObject();
            data.put(name, object);
        }
        return object;
    }

    /** A top-level list of the tree, made empty if the file has none. */
    public synchronized JSONArray list(String name) throws org.json.JSONException {
        JSONArray list = data.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }
}
