package app.socket

/**
 * @param baseUrl url сокета для подключения
 * @param suffix путь. По умолчанию "/socket.io"
 * @param namespace ключ. По умолчанию - пустая строка
 */
data class SocketEndpoint(
    val baseUrl: String,
    val suffix: String = "/socket.io",
    val namespace: String = ""
) {
   /**
    * Slashes are trimmed so the parts join with one: "h/" and "/ns/" give "h/ns". The suffix is
    * not part of url.
    */
   val url: String = "${baseUrl.removeSuffix("/")}/${namespace.removePrefix("/").removeSuffix("/")}"
}
