/*
 * Stand-in for the broker's research service (part of the stand-in server, see BackendServer): the
 * analysts' publications, computed from the data file's reviews (data.json: research.publications,
 * each an id, type such as retail_daily, publication time, title, the market mood code, the analysts
 * and its chapters, each a type such as retail_daily.money, a title and a text):
 *
 * GraphQL publicationAnalyticsOld   the publications whose type is among the request's eventTypes,
 *      newest first, limit of them after offset; each chapter is one block with one plain-text view.
 */
package backend;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ResearchCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("publicationAnalyticsOld", (variables, call) -> publications(server.state, variables.getJSONObject("rq")));
    }

    private static JSONObject publications(State state, JSONObject rq) throws org.json.JSONException {
        synchronized (state) {
            JSONArray asked = rq.getJSONArray("eventTypes");
            List<String> types = new ArrayList<>();
            for (int i = 0; i < asked.length(); i++) {
                types.add(asked.getString(i));
            }
            JSONArray all = state.object("research").optJSONArray("publications");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; all != null && i < all.length(); i++) {
                if (types.contains(all.getJSONObject(i).getString("type"))) {
                    found.add(all.getJSONObject(i));
                }
            }
            found.sort((a, b) -> OffsetDateTime.parse(b.optString("published")).compareTo(OffsetDateTime.parse(a.optString("published"))));
            int offset = rq.getInt("offset");
            JSONArray out = new JSONArray();
            for (int i = offset; i < Math.min(found.size(), offset + rq.getInt("limit")); i++) {
                out.put(publication(found.get(i)));
            }
            return new JSONObject().put("publicationAnalytics", new JSONObject().put("publications", out));
        }
    }

    private static JSONObject publication(JSONObject review) throws org.json.JSONException {
        String id = review.getString("id");
        JSONArray analysts = new JSONArray();
        JSONArray names = review.optJSONArray("analysts");
        for (int i = 0; names != null && i < names.length(); i++) {
            analysts.put(new JSONObject().put("id", id + "-A" + (i + 1)).put("primary", i == 0).put("name", names.getString(i)));
        }
        JSONArray chapters = new JSONArray();
        JSONArray from = review.getJSONArray("chapters");
        for (int i = 0; i < from.length(); i++) {
            JSONObject chapter = from.getJSONObject(i);
            String chapterId = id + "-" + (i + 1);
            chapters.put(new JSONObject()
                    .put("chapterMetadata", new JSONObject().put("id", chapterId).put("type", chapter.getString("type"))
                            .put("title", plain(chapter.getString("title"))).put("published", review.getString("published")))
                    .put("blocks", new JSONArray().put(new JSONObject()
                            .put("blockMetadata", new JSONObject().put("id", chapterId + "-1").put("type", "text")
                                    .put("title", plain(chapter.getString("title"))))
                            .put("views", new JSONArray().put(new JSONObject().put("content", plain(chapter.getString("text"))))))));
        }
        JSONObject out = new JSONObject()
                .put("metadata", new JSONObject().put("id", id).put("language", "ru").put("published", review.getString("published"))
                        .put("targetInvestorQualification", "UNQUALIFIED").put("type", review.getString("type"))
                        .put("title", plain(review.getString("title"))).put("analysts", analysts))
                .put("content", new JSONObject().put("chapters", chapters));
        if (review.has("investMood")) {
            out.put("additionalMetadataFields", new JSONObject().put("retailDaily", new JSONObject().put("investMood", review.getInt("investMood"))));
        }
        return out;
    }

    private static JSONObject plain(String text) throws org.json.JSONException {
        return new JSONObject().put("content", text).put("contentFormat", "PLAIN");
    }
}
