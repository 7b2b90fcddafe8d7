/*
 * Jackson type token for reading a List of FeedbackEvent, keeping the generic element type.
 */
package inv.feature.peldeza.impl.data

import com.fasterxml.jackson.core.type.TypeReference
import inv.feature.peldeza.api.domain.model.FeedbackEvent

class FeedbackEventsTypeReference : TypeReference<List<FeedbackEvent>>()
