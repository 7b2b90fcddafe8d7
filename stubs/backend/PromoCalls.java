/*
 * Stand-in for the broker's promo content server (part of the stand-in server, see BackendServer):
 * the campaigns of the data file (promo.campaigns: each a campaign and creative id, the place that
 * shows it, its banner's or story's preview and its document: a landing page, or a story of one
 * container a slide), and the feedback that the app sends on them, kept in the State
 * (promoFeedback: each event as sent).
 *
 * POST /api/2.0/promo/content/preview       the places asked ({"places": [...]}): each place's
 *      campaigns that the client has not closed (no close event kept), with their preview and
 *      document, and whether the client opened, liked or disliked them.
 * POST /api/2.0/promo/content/full_by_ids   the campaigns asked by campaign and creative id, with
 *      their preview and document, and whether the client opened, liked or disliked them (the
 *      last like or dislike event kept, undone by unlike or undislike).
 * POST /api/2.0/promo/content/feedback      keeps the events sent ({"feedbacks": [...]}).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PromoCalls implements BackendServer.Area {

    private static final String CONTENT = "/api/2\\.0/promo/content/";

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", CONTENT + "preview", call -> {
            JSONArray asked = call.json().getJSONArray("places");
            JSONArray places = new JSONArray();
            for (int i = 0; i < asked.length(); i++) {
                String place = asked.getString(i);
                JSONArray items = new JSONArray();
                for (JSONObject campaign : campaigns(state)) {
                    if (place.equals(campaign.getString("place")) && !has(state, campaign, "close")) {
                        items.put(rated(state, campaign, item(campaign)).put("templateId", campaign.getLong("creativeId")).put("hasDoc", true)
                                .put("isRead", false));
                    }
                }
                places.put(new JSONObject().put("place", place).put("isSeparated", false).put("items", items));
            }
            server.log("promo preview " + asked + ": " + places.length() + " places");
            return BackendServer.Answer.json(new JSONObject().put("places", places));
        });
        server.route("POST", CONTENT + "full_by_ids", call -> {
            JSONArray ids = call.json().getJSONArray("ids");
            JSONArray items = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject id = ids.getJSONObject(i);
                for (JSONObject campaign : campaigns(state)) {
                    if (campaign.getLong("campaignId") == id.getLong("campaignId") && campaign.getLong("creativeId") == id.getLong("creativeId")) {
                        items.put(rated(state, campaign, item(campaign)).put("creativeId", campaign.getLong("creativeId")));
                    }
                }
            }
            return BackendServer.Answer.json(new JSONObject().put("items", items).put("labels", new JSONArray()));
        });
        server.route("POST", CONTENT + "feedback", call -> {
            JSONArray events = call.json().getJSONArray("feedbacks");
            synchronized (state) {
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    state.list("promoFeedback").put(event);
                    server.log("promo feedback " + event.getString("type") + " " + event.getLong("campaignId") + "/"
                            + event.getLong("creativeId") + " " + event.optString("placeName"));
                }
            }
            return BackendServer.Answer.json(new JSONObject());
        });
    }

    private static List<JSONObject> campaigns(State state) throws org.json.JSONException {
        JSONArray list = state.object("promo").optJSONArray("campaigns");
        List<JSONObject> campaigns = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            campaigns.add(list.getJSONObject(i));
        }
        return campaigns;
    }

    /** A campaign's content as both calls give it: its ids, its banner's preview and its document. */
    private static JSONObject item(JSONObject campaign) throws org.json.JSONException {
        return new JSONObject().put("campaignId", campaign.getLong("campaignId"))
                .put("preview", campaign.getJSONObject("preview")).put("document", campaign.getJSONObject("document"));
    }

    /** Marks [item] opened, liked or disliked by the events kept on the campaign. */
    private static JSONObject rated(State state, JSONObject campaign, JSONObject item) throws org.json.JSONException {
        return item.put("isOpened", has(state, campaign, "opened")).put("isLiked", "like".equals(rating(state, campaign)))
                .put("isDisliked", "dislike".equals(rating(state, campaign)));
    }

    /** Whether the client sent an event of this type on the campaign. */
    private static boolean has(State state, JSONObject campaign, String type) throws org.json.JSONException {
        synchronized (state) {
            JSONArray events = state.list("promoFeedback");
            for (int i = 0; i < events.length(); i++) {
                if (on(events.getJSONObject(i), campaign) && type.equals(events.getJSONObject(i).getString("type"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The client's standing rating of the campaign: like, dislike or null. */
    private static String rating(State state, JSONObject campaign) throws org.json.JSONException {
        String rating = null;
        synchronized (state) {
            JSONArray events = state.list("promoFeedback");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if (on(event, campaign)) {
                    String type = event.getString("type");
                    if (type.equals("like") || type.equals("dislike")) {
                        rating = type;
                    } else if (type.equals("un" + rating)) {
                        rating = null;
                    }
                }
            }
        }
        return rating;
    }

    private static boolean on(JSONObject event, JSONObject campaign) throws org.json.JSONException {
        return event.getLong("campaignId") == campaign.getLong("campaignId") && event.getLong("creativeId") == campaign.getLong("creativeId");
    }
}
