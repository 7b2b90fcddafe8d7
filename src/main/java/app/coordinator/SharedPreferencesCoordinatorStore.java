/*
 * Persists coordinator domains and one additional message in a private SharedPreferences file
 * named "coordinator". Each domain is flattened into string sets of names plus one entry per value
 * under slash-joined keys. saveDomains writes domain names, then each domain's config keys and
 * values, its toggle names and active flags, and each toggle's option keys and values. getDomains
 * walks the same keys back to rebuild Domain2 objects, and merges a separately stored
 * "blockPathPrefix" entry into the technical domain's config. Messages are stored as three strings
 * and read back only when all three exist.
 */
package app.coordinator;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

import app.coordinator.model.AdditionalMessage;
import app.coordinator.model.Domain2;
import app.coordinator.model.FeatureToggle2;

public final class SharedPreferencesCoordinatorStore implements CoordinatorStore {

    public final android.content.SharedPreferences prefs;

    public SharedPreferencesCoordinatorStore(Context context) {
        this.prefs = context.getSharedPreferences("coordinator", Context.MODE_PRIVATE);
    }

    @Override
    public void saveDomains(LinkedHashMap<String, Domain2> domains) {
        android.content.SharedPreferences.Editor editor = prefs.edit();

        // getDomains starts from this name set. Entries of domains left out of it are not removed
        // here, but they are never read back.
        editor.putStringSet("domains", domains.keySet());

        for (Domain2 domain : domains.values()) {
            String domainName = domain.domainName;

            // Config is stored as a key set under "config/<domain>" plus one string per key. For
            // example, domain "technical" with key "blockPathPrefix" is written at
            // "config/technical/blockPathPrefix".
            editor.putStringSet("config/" + domainName, domain.domainConfig.keySet());
            for (Map.Entry<String, String> entry : domain.domainConfig.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();

                editor.putString("config/" + domainName + "/" + name, value);
            }

            editor.putStringSet("featureToggle/" + domainName, domain.featureToggles.keySet());
            for (Map.Entry<String, FeatureToggle2> entry : domain.featureToggles.entrySet()) {
                String name = entry.getKey();
                FeatureToggle2 toggle = entry.getValue();

                // The active flag is keyed by the map key, while options are keyed by toggle.name.
                // getDomains reads both with the map key, so the two must be equal for the options
                // to be found again.
                editor.putBoolean("featureToggle/" + domainName + "/" + name, toggle.isActive);

                String name2 = toggle.name;
                String featureToggleOptions = "featureToggleOptions/";
                editor.putStringSet(featureToggleOptions + domainName + "/" + name2, toggle.featureToggleOptions.keySet());
                for (Map.Entry<String, String> entry2 : toggle.featureToggleOptions.entrySet()) {
                    String name3 = entry2.getKey();
                    String value = entry2.getValue();

                    editor.putString(featureToggleOptions + domainName + "/" + name2 + "/" + name3, value);
                }
            }
        }

        // apply() commits every edit of this editor together in memory and writes to disk
        // asynchronously, so a following getDomains already sees the new values.
        editor.apply();
    }

    @Override
    public Map<String, Domain2> getDomains() {
        // A missing "domains" set yields an empty map, unless a separately stored prefix adds a
        // technical domain below.
        Set<String> domainsSet = prefs.getStringSet("domains", SetsKt.emptySet());
        Iterable domains = domainsSet;

        // The map is sized from the set size and never below 16. For 3 domains, mapCapacity gives
        // 4, so the floor of 16 is used.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(
                CollectionsKt.collectionSizeOrDefault(domains, 10)), 16);

        LinkedHashMap result = new LinkedHashMap(capacity);

        for (Object element : domains) {
            String domainName = (String) element;
            Set set = prefs.getStringSet("featureToggle/" + domainName, SetsKt.emptySet());

            Iterable toggles = set;
            int toggleCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(
                    CollectionsKt.collectionSizeOrDefault(toggles, 10)), 16);

            Map togglesMap = new LinkedHashMap(toggleCapacity);

            for (Object toggleObj : toggles) {
                String name = (String) toggleObj;

                // A missing flag reads as false, and a missing option or config value reads as an
                // empty string. A name present in a set therefore always yields an entry, even if
                // its value entry is absent.
                boolean isActive = prefs.getBoolean("featureToggle/" + domainName + "/" + name, false);
                Set set2 = prefs.getStringSet("featureToggleOptions/" + domainName + "/" + name, SetsKt.emptySet());

                int optionCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(
                        CollectionsKt.collectionSizeOrDefault(set2, 10)), 16);
                Map optionsMap = new LinkedHashMap(optionCapacity);

                for (Object optionObj : set2) {
                    String key = (String) optionObj;
                    optionsMap.put(optionObj, prefs.getString(
                            "featureToggleOptions/" + domainName + "/" + name + "/" + key, ""
                    ));
                }

                togglesMap.put(toggleObj,
                        new FeatureToggle2(name, isActive, optionsMap));
            }

            Set set3 = prefs.getStringSet("config/" + domainName, SetsKt.emptySet());

            int configCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(
                    CollectionsKt.collectionSizeOrDefault(set3, 10)), 16);
            Map configMap = new LinkedHashMap(configCapacity);

            for (Object configObj : set3) {
                configMap.put(configObj,
                        prefs.getString("config/" + domainName + "/" + ((String) configObj), ""));
            }

            result.put(element, new Domain2(domainName, togglesMap, configMap));
        }

        // The technical domain's own config value takes precedence. str stays null when that
        // domain or key is absent.
        Domain2 technical = (Domain2) result.get("technical");

        String str = null;

        if (technical != null) {
            Map configMap = technical.domainConfig;
            if (configMap != null) {
                str = (String) configMap.get("blockPathPrefix");
            }
        }

        // This is a top-level key outside the domain layout; saveDomains never writes it.
        String blockPathPrefix2 = prefs.getString("blockPathPrefix", null);

        // A separately stored prefix is used when the technical domain has none.
        boolean isBlank = blockPathPrefix2 != null &&
                (str == null || str.length() == 0);

        Map mutableResult;
        if (isBlank) {
            // A mutable copy is changed so that result is left as read. The technical domain is
            // rebuilt with its toggles and a config copy that adds the prefix.
            mutableResult = MapsKt.toMutableMap(result);

            Domain2 d = (Domain2) mutableResult.get("technical");
            Domain2 updated;
            if (d != null) {
                Map configMap = d.domainConfig;
                Map mutableConfig = MapsKt.toMutableMap(configMap);

                mutableConfig.put("blockPathPrefix", blockPathPrefix2);

                Map featureToggles = d.featureToggles;
                String name = d.domainName;

                updated = new Domain2(name, featureToggles, mutableConfig);
            } else {
                // With no technical domain stored, one is created that holds only the prefix.
                // getDomains can therefore return a technical entry even when the domains set is
                // empty.
                Map featureToggles = MapsKt.emptyMap();

                Map config = MapsKt.mapOf(TuplesKt.to(
                        "blockPathPrefix", blockPathPrefix2
                ));

                updated = new Domain2("technical", featureToggles, config);
            }

            mutableResult.put("technical", updated);
        } else {
            mutableResult = result;
        }

        return mutableResult;
    }

    @Override
    public void saveMessage(AdditionalMessage message) {
        // A null message removes all three keys, so getMessage then returns null.
        if (message == null) {
            android.content.SharedPreferences.Editor editor = prefs.edit()
                    .remove("message")
                    .remove("message_code")
                    .remove("message_title");
            editor.apply();
        } else {
            android.content.SharedPreferences.Editor editor = prefs.edit()
                    .putString("message", message.message)
                    .putString("message_code", message.code)
                    .putString("message_title", message.title);
            editor.apply();
        }
    }

    @Override
    public AdditionalMessage getMessage() {
        String message = prefs.getString("message", null);
        String messageCode = prefs.getString("message_code", null);
        String messageTitle = prefs.getString("message_title", null);

        // The constructor takes code, message and title in that order, which differs from the
        // order they are saved in.
        return (message != null && messageTitle != null && messageCode != null)
                ? new AdditionalMessage(messageCode, message, messageTitle)
                : null;
    }
}
