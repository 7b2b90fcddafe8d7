package inv.library.push.api.domain.config

/**
 * Connection settings: provider id, device id, server URLs keyed by string, and history URL.
 */
interface PushConfig {

    /** Идентификатор провайдера (банка) */
    val providerUid: String

    val deviceID: String

    /** Ссылки на push сервера */
    val defaultPushServersUrls: Map<String, String>

    val historyUrl: String
}
