package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Регистрация устройства
 */
data class RegistrationRq(
  val appVersion: Optional<String> = Optional.Absent,
  val platform: TPlatform,
  val pushToken: String,
  val uuid: String,
  val status: TDeviceStatus,
  val rqUid: String,
  val rqTm: String
)
