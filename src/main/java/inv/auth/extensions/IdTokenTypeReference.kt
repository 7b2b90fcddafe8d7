/*
 * Captures the generic type IdToken so Jackson can deserialize into it.
 */
package inv.auth.extensions

import com.fasterxml.jackson.core.type.TypeReference
import inv.library.auth.impl.data.model.IdToken

internal class IdTokenTypeReference : TypeReference<IdToken>()
