package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Регистрация устройства
 */
data class RegistrationRq(
  val appVersion: r_2<String> = r_2.a_2,
  val platform: TPlatform,
  val pushToken: String,
  val uuid: String,
  val status: TDeviceStatus,
  val rqUid: String,
  val rqTm: String
)
