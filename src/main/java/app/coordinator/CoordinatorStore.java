/*
 * Persistence contract for coordinator domains, stored as a map keyed by domain name, and for one
 * additional message.
 */
package app.coordinator;

import java.util.LinkedHashMap;
import java.util.Map;

import app.coordinator.model.AdditionalMessage;
import app.coordinator.model.Domain2;

public interface CoordinatorStore {

    Map<String, Domain2> getDomains();

    void saveDomains(LinkedHashMap<String, Domain2> domains);

    AdditionalMessage getMessage();

    void saveMessage(AdditionalMessage message);
}
