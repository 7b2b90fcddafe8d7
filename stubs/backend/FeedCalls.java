/*
 * Stand-in for the broker's news feed service (part of the stand-in server, see BackendServer): the
 * composite feed screen, computed from the data file's publications (data.json: news.publications,
 * each an id, title, source, time and the keys of the instruments it is about):
 *
 * POST .../newsfeed-api/public/v1/screens/feed   the feed screen titled news.title: one
 *      newsfeed.publicationPreview section a publication, newest first, news.pageSize (else 10) a
 *      page, the next page after the request's offset (afterId); while more remain, the pagination
 *      names the last one sent. Each preview shows its title, its source, its time in the user's
 *      time zone (userTimeZone) and its instruments with their price change since the last close.
 *      The request's filters (each a category and a value) keep the publications that have, in each
 *      category asked, one of its values; the screen names them as its selected filters, and its
 *      filters button opens the filters screen.
 * POST .../newsfeed-api/public/v1/screens/ixreTra   the filters screen: one newsfeed.filterCategory
 *      section a category, headed by its name, with its filters: "sector" the data file's sectors,
 *      "type" the types of the instruments that publications name. A publication's sectors are those
 *      of its instruments' issuers (issuerId, companies' sector_id), its types its instruments' types.
 * POST .../newsfeed-api/public/v1/screens/filteredFeed   the feed of one filter (filter) as the feed
 *      pages it, titled by the filter's name; a timeRange (startTime and endTime, each an ISO date
 *      or date and time; a date in the user's time zone, the end date's whole day) keeps the
 *      publications of that period.
 * POST .../newsfeed-api/public/v1/screens/publication   one publication by its id (publicationId):
 *      its source as the screen's title, a publication.title section (title, time, whether it is
 *      among news.favorites) and a publication.content.text section a paragraph of its text; an
 *      unknown id 404.
 * POST .../newsfeed-api/public/v1/screens/publicationProvider   a source (news.providers, its id
 *      providerId; 404 for an unknown one): its name and description, and its publications (those
 *      whose source is its name) as the feed pages them. A publication's title, and its preview's
 *      source, link to it.
 * POST .../newsfeed-api/public/v1/screens/favoritePublications   the favourites (news.favorites) as
 *      previews, newest first; the feed's favourites button opens it.
 * POST .../newsfeed-api/public/v1/users/favorites/publications   adds the publication (body:
 *      publication) to news.favorites; DELETE .../publications/{id} takes it out again. The feed's
 *      previews and the publication show it as a favourite while it is there. An unknown id 404.
 * POST .../api/2.0/main_events   an instrument card's news (under resp): the publications about the issuers asked
 *      (companyId: the issuerId of an instrument entry that the publication names), newest first,
 *      published at or before endTime, without the excluded ids, at most limit; each event's id is
 *      its publication id's number, its company_oid the issuers of its instruments.
 * PUT  .../newsfeed-api/public/v1/users/reactions/publications   the user's reaction (body:
 *      publication, reaction: one of news.reactionTypes) to the publication, kept under
 *      news.myReactions; DELETE .../publications/{id} takes it back. A publication's reactions
 *      toolbar (on its preview and its screen) counts each type's reactions: the publication's
 *      reactions from others plus the user's own.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedCalls implements BackendServer.Area {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMMM, HH:mm", new Locale("ru"));

    /** The filter categories' names, and the instrument types' names. */
    private static final Map<String, String> CATEGORIES = Map.of("sector", "Сектор", "type", "Тип инструмента");
    private static final Map<String, String> TYPES = Map.of("STOCK", "Акции", "BOND", "Облигации", "CURRENCY", "Валюта");

    @Override
    public void register(BackendServer server) {
        server.route("POST", ".*/newsfeed-api/public/v1/screens/feed", call -> BackendServer.Answer.json(feed(server.state, call.json())));
        server.route("POST", ".*/newsfeed-api/public/v1/screens/ixreTra", call -> BackendServer.Answer.json(filtersScreen(server.state)));
        server.route("POST", ".*/newsfeed-api/public/v1/screens/filteredFeed", call -> BackendServer.Answer.json(filteredFeed(server.state, call.json())));
        server.route("POST", ".*/newsfeed-api/public/v1/screens/publication", call -> publication(server.state, call.json()));
        server.route("POST", ".*/newsfeed-api/public/v1/screens/publicationProvider", call -> provider(server.state, call.json()));
        server.route("POST", ".*/newsfeed-api/public/v1/screens/favoritePublications", call -> BackendServer.Answer.json(favorites(server.state, call.json())));
        server.route("POST", ".*/newsfeed-api/public/v1/users/favorites/publications",
                call -> favorite(server.state, call.json().getString("publication"), true));
        server.route("DELETE", ".*/newsfeed-api/public/v1/users/favorites/publications/([^/]+)",
                call -> favorite(server.state, call.groups.get(0), false));
        server.route("PUT", ".*/newsfeed-api/public/v1/users/reactions/publications",
                call -> react(server.state, call.json().getString("publication"), call.json().getString("reaction")));
        server.route("DELETE", ".*/newsfeed-api/public/v1/users/reactions/publications/([^/]+)",
                call -> react(server.state, call.groups.get(0), null));
        server.route("POST", ".*/api/2.0/main_events", call -> BackendServer.Answer.json(new JSONObject().put("resp", mainEvents(server.state, call.json()))));
    }

    /** The publications about the issuers asked, as main events, newest first. */
    private static JSONObject mainEvents(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            JSONArray events = new JSONArray();
            JSONArray asked = request.optJSONArray("companyId");
            String exclude = "," + request.getJSONArray("exclude").join(",") + ",";
            for (JSONObject publication : publications(state.object("news"))) {
                long id = Long.parseLong(publication.getString("id").replaceAll("\\D", ""));
                long time = OffsetDateTime.parse(publication.getString("time")).toEpochSecond();
                List<String> issuers = new ArrayList<>();
                JSONArray keys = publication.optJSONArray("instruments");
                for (int i = 0; keys != null && i < keys.length(); i++) {
                    JSONObject instrument = instrument(state, keys.getString(i));
                    if (instrument != null && instrument.has("issuerId")) {
                        issuers.add(instrument.get("issuerId").toString());
                    }
                }
                boolean about = asked == null || asked.length() == 0;
                for (int i = 0; !about && i < asked.length(); i++) {
                    about = issuers.contains(asked.getString(i));
                }
                if (about && events.length() < request.optInt("limit", 30) && !exclude.contains("," + id + ",")
                        && (request.isNull("endTime") || time <= request.getLong("endTime"))) {
                    String source = publication.getString("source");
                    events.put(new JSONObject().put("id", id).put("company_oid", new JSONArray(issuers)).put("time_happened", time)
                            .put("storyData", new JSONObject().put("authorName", source).put("sourceName", source)
                                    .put("ifx_id", publication.getString("id")).put("title", publication.getString("title"))
                                    .put("storyText", publication.optString("text")).put("type", "news").put("imgUrl", "")
                                    .put("lead", "").put("previewImgUrl", "").put("sourceLink", "")));
                }
            }
            return new JSONObject().put("countingEvents", new JSONArray()).put("events", events);
        }
    }

    /** Keeps the user's reaction to the publication, or takes it back (null). */
    private static BackendServer.Answer react(State state, String id, String reaction) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            if (find(news, id) == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no publication " + id));
            }
            if (reaction != null && !reactionTypes(news).contains(reaction)) {
                return BackendServer.Answer.json(400, JSONObject.quote("no reaction " + reaction));
            }
            JSONObject mine = news.optJSONObject("myReactions");
            if (mine == null) {
                mine = new JSONObject();
                news.put("myReactions", mine);
            }
            if (reaction == null) {
                mine.remove(id);
            } else {
                mine.put(id, reaction);
            }
            return BackendServer.Answer.json(new JSONObject());
        }
    }

    private static List<String> reactionTypes(JSONObject news) throws org.json.JSONException {
        List<String> types = new ArrayList<>();
        JSONArray list = news.optJSONArray("reactionTypes");
        for (int i = 0; list != null && i < list.length(); i++) {
            types.add(list.getJSONObject(i).getString("type"));
        }
        return types;
    }

    /** The publication's reactions toolbar: each type's count, the user's own reaction among them. */
    private static JSONObject toolbar(JSONObject news, JSONObject publication) throws org.json.JSONException {
        String id = publication.getString("id");
        JSONObject mine = news.optJSONObject("myReactions");
        String my = mine == null ? null : mine.optString(id, null);
        JSONObject counts = publication.optJSONObject("reactions");
        JSONArray reactions = new JSONArray();
        JSONArray types = news.optJSONArray("reactionTypes");
        for (int i = 0; types != null && i < types.length(); i++) {
            String type = types.getJSONObject(i).getString("type");
            int count = (counts == null ? 0 : counts.optInt(type)) + (type.equals(my) ? 1 : 0);
            reactions.put(new JSONObject().put("type", type).put("count", count).put("name", text(types.getJSONObject(i).getString("name")))
                    .put("activeIconUrl", "").put("inactiveIconUrl", ""));
        }
        return new JSONObject().put("publicationId", id).put("myReaction", my == null ? JSONObject.NULL : my).put("reactions", reactions);
    }

    /** Puts the publication into the favourites, or takes it out. */
    private static BackendServer.Answer favorite(State state, String id, boolean add) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            if (find(news, id) == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no publication " + id));
            }
            JSONArray favorites = news.optJSONArray("favorites");
            JSONArray kept = new JSONArray();
            for (int i = 0; favorites != null && i < favorites.length(); i++) {
                if (!id.equals(favorites.getString(i))) {
                    kept.put(favorites.getString(i));
                }
            }
            news.put("favorites", add ? kept.put(id) : kept);
            return BackendServer.Answer.json(new JSONObject());
        }
    }

    private static JSONObject find(JSONObject news, String id) throws org.json.JSONException {
        for (JSONObject publication : publications(news)) {
            if (id.equals(publication.getString("id"))) {
                return publication;
            }
        }
        return null;
    }

    private static boolean isFavorite(JSONObject news, String id) throws org.json.JSONException {
        JSONArray favorites = news.optJSONArray("favorites");
        for (int i = 0; favorites != null && i < favorites.length(); i++) {
            if (id.equals(favorites.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private static BackendServer.Answer publication(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            String id = request.getString("publicationId");
            JSONObject publication = find(news, id);
            if (publication == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no publication " + id));
            }
            JSONArray sections = new JSONArray().put(new JSONObject().put("id", 1).put("type", "publication.title")
                    .put("content", new JSONObject().put("publicationId", id).put("title", text(publication.getString("title")))
                            .put("publicationDate", text(date(publication, request.optString("userTimeZone", "UTC"))))
                            .put("favorite", new JSONObject().put("isFavorite", isFavorite(news, id))))
                    .put("container", new JSONObject().put("type", "plain")));
            String[] paragraphs = publication.optString("text").split("\n");
            for (int i = 0; i < paragraphs.length; i++) {
                sections.put(new JSONObject().put("id", i + 2).put("type", "publication.content.text")
                        .put("content", new JSONObject().put("text", text(paragraphs[i]))).put("container", new JSONObject().put("type", "plain")));
            }
            sections.put(new JSONObject().put("id", paragraphs.length + 2).put("type", "publication.reactionsToolbar")
                    .put("content", new JSONObject().put("reactionsToolbar", toolbar(news, publication)))
                    .put("container", new JSONObject().put("type", "plain")));
            return BackendServer.Answer.json(new JSONObject().put("screenData", new JSONObject().put("type", "publication")
                    .put("data", new JSONObject().put("providerName", text(publication.getString("source")))
                            .put("link", providerLink(news, publication.getString("source"), "publication")))).put("sections", sections));
        }
    }

    /** The link (from the screen named) to the screen of the source of this name, null for a source news.providers lacks. */
    private static String providerLink(JSONObject news, String name, String from) throws org.json.JSONException {
        JSONArray providers = news.optJSONArray("providers");
        for (int i = 0; providers != null && i < providers.length(); i++) {
            if (providers.getJSONObject(i).getString("name").equals(name)) {
                return "brokerapp://newsfeed/publicationProvider?id=" + providers.getJSONObject(i).getLong("id") + "&from=" + from;
            }
        }
        return null;
    }

    /** A source's screen: its name and description, and its publications, newest first, paged as the feed's. */
    private static BackendServer.Answer provider(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            JSONArray providers = news.optJSONArray("providers");
            for (int i = 0; providers != null && i < providers.length(); i++) {
                JSONObject provider = providers.getJSONObject(i);
                if (provider.getLong("id") == request.optLong("providerId")) {
                    List<JSONObject> publications = new ArrayList<>();
                    for (JSONObject publication : publications(news)) {
                        if (publication.getString("source").equals(provider.getString("name"))) {
                            publications.add(publication);
                        }
                    }
                    JSONObject data = new JSONObject().put("provider", new JSONObject().put("name", text(provider.getString("name")))
                            .put("description", text(provider.optString("description"))));
                    JSONArray sections = page(state, news, publications, request, data);
                    return BackendServer.Answer.json(new JSONObject().put("screenData", new JSONObject().put("type", "publicationProvider")
                            .put("data", data)).put("sections", sections));
                }
            }
            return BackendServer.Answer.json(404, JSONObject.quote("no provider " + request.opt("providerId")));
        }
    }

    /** A publication's time in the user's time zone. */
    private static String date(JSONObject publication, String zone) throws org.json.JSONException {
        return OffsetDateTime.parse(publication.getString("time")).atZoneSameInstant(TimeZone.getTimeZone(zone).toZoneId()).format(DATE);
    }

    private static JSONObject feed(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            JSONArray filters = request.optJSONArray("filters");
            List<JSONObject> publications = new ArrayList<>();
            for (JSONObject publication : publications(news)) {
                if (matches(state, publication, filters)) {
                    publications.add(publication);
                }
            }
            Map<String, Map<String, String>> names = filters(state);
            JSONArray selected = new JSONArray();
            for (int i = 0; filters != null && i < filters.length(); i++) {
                JSONObject filter = filters.getJSONObject(i);
                String name = names.getOrDefault(filter.getString("category"), Map.of()).get(filter.optString("value"));
                if (name != null) {
                    selected.put(new JSONObject().put("category", filter.getString("category")).put("value", filter.optString("value"))
                            .put("name", text(name)));
                }
            }
            JSONObject data = new JSONObject().put("title", text(news.optString("title", "Новости")))
                    .put("favoritesButton", new JSONObject().put("link", "brokerapp://newsfeed/favoritePublications?from=feed")
                            .put("name", text("Избранное")))
                    .put("filtersButton", new JSONObject().put("link", "brokerapp://newsfeed/filters?from=feed").put("name", text("Фильтры")))
                    .put("selectedFilters", selected);
            JSONArray sections = page(state, news, publications, request, data);
            return new JSONObject().put("screenData", new JSONObject().put("type", "feed").put("data", data)).put("sections", sections);
        }
    }

    /** The feed of one filter, in the time range if the request gives one, titled by the filter's name. */
    private static JSONObject filteredFeed(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            JSONObject filter = request.getJSONObject("filter");
            JSONObject range = request.optJSONObject("timeRange");
            ZoneId zone = TimeZone.getTimeZone(request.optString("userTimeZone", "UTC")).toZoneId();
            List<JSONObject> publications = new ArrayList<>();
            for (JSONObject publication : publications(news)) {
                Instant time = OffsetDateTime.parse(publication.getString("time")).toInstant();
                if (matches(state, publication, new JSONArray().put(filter)) && (range == null
                        || !time.isBefore(instant(range.getString("startTime"), zone, false)) && !time.isAfter(instant(range.getString("endTime"), zone, true)))) {
                    publications.add(publication);
                }
            }
            String value = filter.optString("value");
            JSONObject data = new JSONObject().put("title", text(filters(state).getOrDefault(filter.getString("category"), Map.of()).getOrDefault(value, value)));
            JSONArray sections = page(state, news, publications, request, data);
            return new JSONObject().put("screenData", new JSONObject().put("type", "filteredFeed").put("data", data)).put("sections", sections);
        }
    }

    /** A time range's bound: a date and time, or a date in the zone (its start, or for the end its last moment). */
    private static Instant instant(String time, ZoneId zone, boolean end) {
        if (time.length() == 10) {
            LocalDate date = LocalDate.parse(time);
            return end ? date.plusDays(1).atStartOfDay(zone).toInstant().minusNanos(1) : date.atStartOfDay(zone).toInstant();
        }
        return OffsetDateTime.parse(time).toInstant();
    }

    /**
     * One page of the publications' previews, after the request's offset, news.pageSize (else 10) a
     * page; while more remain, the data's pagination names the last one sent.
     */
    private static JSONArray page(State state, JSONObject news, List<JSONObject> publications, JSONObject request, JSONObject data)
            throws org.json.JSONException {
        JSONObject offset = request.optJSONObject("offset");
        int start = 0;
        for (int i = 0; offset != null && i < publications.size(); i++) {
            if (publications.get(i).getString("id").equals(offset.getString("afterId"))) {
                start = i + 1;
            }
        }
        int end = Math.min(publications.size(), start + news.optInt("pageSize", 10));
        String zone = request.optString("userTimeZone", "UTC");
        JSONArray sections = new JSONArray();
        for (int i = start; i < end; i++) {
            sections.put(new JSONObject().put("id", i + 1).put("type", "newsfeed.publicationPreview")
                    .put("content", preview(state, news, publications.get(i), zone))
                    .put("container", new JSONObject().put("type", "plain")));
        }
        if (end < publications.size()) {
            JSONObject last = publications.get(end - 1);
            data.put("pagination", new JSONObject().put("totalPublicationsSent", String.valueOf(end))
                    .put("offset", new JSONObject().put("afterId", last.getString("id")).put("afterPublicationDate", last.getString("time"))));
        }
        return sections;
    }

    /** The filters screen: a section a category, headed by its name, with its filters. */
    private static JSONObject filtersScreen(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONArray sections = new JSONArray();
            for (Map.Entry<String, Map<String, String>> category : filters(state).entrySet()) {
                JSONArray filters = new JSONArray();
                for (Map.Entry<String, String> filter : category.getValue().entrySet()) {
                    filters.put(new JSONObject().put("category", category.getKey()).put("value", filter.getKey()).put("name", text(filter.getValue())));
                }
                sections.put(new JSONObject().put("id", sections.length() + 1).put("type", "newsfeed.filterCategory")
                        .put("content", new JSONObject().put("filters", filters))
                        .put("container", new JSONObject().put("type", "header").put("data", new JSONObject().put("title", CATEGORIES.get(category.getKey())))));
            }
            return new JSONObject().put("screenData", new JSONObject().put("type", "ixreTra").put("data", new JSONObject().put("title", text("Фильтры"))))
                    .put("sections", sections);
        }
    }

    /** The filters by category (sector, then type, in the data file's order), each value with its name. */
    private static Map<String, Map<String, String>> filters(State state) throws org.json.JSONException {
        Map<String, String> sectors = new LinkedHashMap<>();
        JSONArray list = state.list("sectors");
        for (int i = 0; i < list.length(); i++) {
            sectors.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i).getString("name"));
        }
        Set<String> named = new LinkedHashSet<>();
        for (JSONObject publication : publications(state.object("news"))) {
            named.addAll(values(state, publication, "type"));
        }
        Map<String, String> types = new LinkedHashMap<>();
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            String type = instruments.getJSONObject(i).optString("type");
            if (named.contains(type)) {
                types.put(type, TYPES.getOrDefault(type, type));
            }
        }
        Map<String, Map<String, String>> filters = new LinkedHashMap<>();
        filters.put("sector", sectors);
        filters.put("type", types);
        return filters;
    }

    /** A publication's values in a filter category: its instruments' issuers' sectors, or its instruments' types. */
    private static Set<String> values(State state, JSONObject publication, String category) throws org.json.JSONException {
        Set<String> values = new LinkedHashSet<>();
        JSONArray keys = publication.optJSONArray("instruments");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            JSONObject instrument = instrument(state, keys.getString(i));
            if (instrument != null && category.equals("type") && instrument.has("type")) {
                values.add(instrument.getString("type"));
            }
            JSONArray companies = state.list("companies");
            for (int j = 0; instrument != null && category.equals("sector") && j < companies.length(); j++) {
                if (companies.getJSONObject(j).getString("id").equals(instrument.opt("issuerId") + "")) {
                    values.add(companies.getJSONObject(j).getString("sector_id"));
                }
            }
        }
        return values;
    }

    /** Whether the publication has, in each category of the filters, one of the values asked. */
    private static boolean matches(State state, JSONObject publication, JSONArray filters) throws org.json.JSONException {
        Map<String, Set<String>> asked = new LinkedHashMap<>();
        for (int i = 0; filters != null && i < filters.length(); i++) {
            asked.computeIfAbsent(filters.getJSONObject(i).getString("category"), category -> new LinkedHashSet<>())
                    .add(filters.getJSONObject(i).optString("value"));
        }
        for (Map.Entry<String, Set<String>> category : asked.entrySet()) {
            Set<String> values = values(state, publication, category.getKey());
            values.retainAll(category.getValue());
            if (values.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The user's favourite publications, newest first, as previews. */
    private static JSONObject favorites(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            JSONObject news = state.object("news");
            JSONArray sections = new JSONArray();
            for (JSONObject publication : publications(news)) {
                if (isFavorite(news, publication.getString("id"))) {
                    sections.put(new JSONObject().put("id", sections.length() + 1).put("type", "newsfeed.publicationPreview")
                            .put("content", preview(state, news, publication, request.optString("userTimeZone", "UTC")))
                            .put("container", new JSONObject().put("type", "plain")));
                }
            }
            return new JSONObject().put("screenData", new JSONObject().put("type", "favoritePublications")
                    .put("data", new JSONObject().put("title", text("Избранное")))).put("sections", sections);
        }
    }

    /** The publications, newest first. */
    static List<JSONObject> publications(JSONObject news) throws org.json.JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = news.optJSONArray("publications");
        for (int i = 0; list != null && i < list.length(); i++) {
            out.add(list.getJSONObject(i));
        }
        out.sort((a, b) -> OffsetDateTime.parse(b.optString("time")).compareTo(OffsetDateTime.parse(a.optString("time"))));
        return out;
    }

    private static JSONObject preview(State state, JSONObject news, JSONObject publication, String zone) throws org.json.JSONException {
        String id = publication.getString("id");
        JSONArray instruments = new JSONArray();
        JSONArray keys = publication.optJSONArray("instruments");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            JSONObject instrument = instrument(state, keys.getString(i));
            if (instrument != null) {
                instruments.put(chip(instrument));
            }
        }
        return new JSONObject().put("id", id).put("title", text(publication.getString("title")))
                .put("publicationDate", text(date(publication, zone)))
                .put("publicationLink", "brokerapp://newsfeed/publication?id=" + id + "&from=feed")
                .put("provider", new JSONObject().put("name", text(publication.getString("source")))
                        .put("link", providerLink(news, publication.getString("source"), "feed")))
                .put("instruments", instruments)
                .put("reactionsToolbar", toolbar(news, publication))
                .put("favorite", new JSONObject().put("isFavorite", isFavorite(news, id)));
    }

    /** An instrument's chip: its card's link, its name and its change since the last close, in percent. */
    private static JSONObject chip(JSONObject instrument) throws org.json.JSONException {
        JSONObject chip = new JSONObject().put("name", text(instrument.getString("name"))).put("isin", instrument.optString("isin", null))
                .put("link", "brokerapp://asset?main_type=" + MarketCalls.mainType(instrument) + "&ticker=" + instrument.getString("key")
                        + "&classcode=" + instrument.getString("classCode") + "&from=feed");
        if (instrument.has("price") && instrument.has("closePrice")) {
            BigDecimal close = new BigDecimal(instrument.getString("closePrice"));
            BigDecimal change = new BigDecimal(instrument.getString("price")).subtract(close).multiply(BigDecimal.valueOf(100))
                    .divide(close, 2, RoundingMode.HALF_UP);
            chip.put("percentagePriceChange", new JSONObject()
                    .put("text", text((change.signum() > 0 ? "+" : "") + change.toPlainString() + " %"))
                    .put("type", change.signum() > 0 ? "INCREASE" : change.signum() < 0 ? "DECREASE" : "EQUAL"));
        }
        return chip;
    }

    private static JSONObject instrument(State state, String key) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (key.equals(instruments.getJSONObject(i).getString("key"))) {
                return instruments.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject text(String text) throws org.json.JSONException {
        return new JSONObject().put("text", text);
    }
}
