/*
 * Captures the generic type AccessToken so Jackson can deserialize into it.
 */
package inv.auth.extensions

import com.fasterxml.jackson.core.type.TypeReference
import inv.library.auth.impl.data.model.AccessToken

internal class AccessTokenTypeReference : TypeReference<AccessToken>()
