/*
 * Captures the generic type AuthRepository.DeviceInfo for Jackson calls that take a TypeReference.
 */
package inv.library.auth.impl.data

import com.fasterxml.jackson.core.type.TypeReference

internal class DeviceInfoTypeReference: TypeReference<AuthRepository.DeviceInfo>()
