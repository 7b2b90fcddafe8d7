/*
 * Stand-in for the broker's promo content service (part of the stand-in server, see BackendServer):
 * the campaigns of the data file (promoContent.campaigns: each with its campaign and creative ids,
 * the places that show it, its preview and its story's slides, a title and a text each) and the
 * feedback that the app sends, kept in the State (promoFeedback: each event as sent).
 *
 * POST /api/2.0/promo/content/preview     the places asked ({"places": [...]}), each with the
 *      previews of its campaigns; a campaign counts as liked or disliked by the last such event
 *      kept for it, and as opened once an opened event was kept for it.
 * POST /api/2.0/promo/content/full_by_ids the campaigns asked ({"ids": [{campaignId, creativeId}]})
 *      with their preview and their story document: one container a slide, its title at the top
 *      and its text at the bottom.
 * POST /api/2.0/promo/content/feedback    keeps the events sent ({"feedbacks": [...]}).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromoContentCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", "/api/2\\.0/promo/content/preview", call -> {
            JSONArray asked = call.json().getJSONArray("places");
            JSONArray places = new JSONArray();
            for (int i = 0; i < asked.length(); i++) {
                JSONArray items = new JSONArray();
                for (JSONObject campaign : campaigns(state)) {
                    if (shows(campaign, asked.getString(i))) {
                        items.put(feedback(state, campaign, new JSONObject().put("campaignId", campaign.getInt("campaignId"))
                                .put("templateId", campaign.getInt("creativeId")).put("preview", preview(campaign))
                                .put("hasDoc", true).put("isRead", false)));
                    }
                }
                places.put(new JSONObject().put("place", asked.getString(i)).put("isSeparated", false).put("items", items));
            }
            return BackendServer.Answer.json(new JSONObject().put("places", places));
        });
        server.route("POST", "/api/2\\.0/promo/content/full_by_ids", call -> {
            JSONArray ids = call.json().getJSONArray("ids");
            JSONArray items = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject id = ids.getJSONObject(i);
                for (JSONObject campaign : campaigns(state)) {
                    if (campaign.getInt("campaignId") == id.getInt("campaignId") && campaign.getInt("creativeId") == id.getInt("creativeId")) {
                        JSONObject item = new JSONObject().put("campaignId", campaign.getInt("campaignId"))
                                .put("creativeId", campaign.getInt("creativeId")).put("preview", preview(campaign))
                                .put("document", story(campaign));
                        feedback(state, campaign, item).remove("isOpened");
                        items.put(item);
                    }
                }
            }
            return BackendServer.Answer.json(new JSONObject().put("items", items).put("labels", new JSONArray()));
        });
        server.route("POST", "/api/2\\.0/promo/content/feedback", call -> {
            JSONArray events = call.json().getJSONArray("feedbacks");
            synchronized (state) {
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    state.list("promoFeedback").put(event);
                    server.log("promo feedback " + event.getString("type") + " " + event.getLong("campaignId") + "/"
                            + event.getLong("creativeId") + " at " + event.getString("placeName"));
                }
            }
            return BackendServer.Answer.json(new JSONObject());
        });
    }

    private static java.util.List<JSONObject> campaigns(State state) throws org.json.JSONException {
        JSONArray all = state.object("promoContent").optJSONArray("campaigns");
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (int i = 0; all != null && i < all.length(); i++) {
            out.add(all.getJSONObject(i));
        }
        return out;
    }

    private static boolean shows(JSONObject campaign, String place) throws org.json.JSONException {
        JSONArray places = campaign.getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            if (places.getString(i).equals(place)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject preview(JSONObject campaign) throws org.json.JSONException {
        return new JSONObject().put("title", campaign.getString("title")).put("text", campaign.optString("text"))
                .put("background", new JSONObject().put("color", campaign.optString("color", "#1F6F4A")));
    }

    /** The campaign's story: one container a slide, with its title anchored at the top and its text at the bottom. */
    private static JSONObject story(JSONObject campaign) throws org.json.JSONException {
        JSONArray slides = campaign.getJSONArray("slides");
        JSONArray containers = new JSONArray();
        for (int i = 0; i < slides.length(); i++) {
            JSONObject slide = slides.getJSONObject(i);
            containers.put(new JSONObject().put("role", "container").put("id", "slide-" + i).put("components", new JSONArray()
                    .put(new JSONObject().put("role", "text").put("id", "title-" + i).put("text", slide.getString("title"))
                            .put("anchor", new JSONObject().put("originAnchorPosition", "top")))
                    .put(new JSONObject().put("role", "text").put("id", "text-" + i).put("text", slide.getString("text"))
                            .put("anchor", new JSONObject().put("originAnchorPosition", "bottom")))));
        }
        return new JSONObject().put("role", "story").put("id", "story-" + campaign.getInt("campaignId")).put("components", containers);
    }

    /** Marks [item] liked, disliked and opened by the feedback kept for the campaign: the last like or dislike event counts. */
    private static JSONObject feedback(State state, JSONObject campaign, JSONObject item) throws org.json.JSONException {
        boolean liked = false;
        boolean disliked = false;
        boolean opened = false;
        synchronized (state) {
            JSONArray events = state.list("promoFeedback");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if (event.getLong("campaignId") != campaign.getInt("campaignId") || event.getLong("creativeId") != campaign.getInt("creativeId")) {
                    continue;
                }
                switch (event.getString("type")) {
                    case "opened": opened = true; break;
                    case "like": liked = true; disliked = false; break;
                    case "unlike": liked = false; break;
                    case "dislike": disliked = true; liked = false; break;
                    case "undislike": disliked = false; break;
                    default: break;
                }
            }
        }
        return item.put("isLiked", liked).put("isDisliked", disliked).put("isOpened", opened);
    }
}
