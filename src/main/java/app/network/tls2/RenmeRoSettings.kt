package app.network.tls2

import ru.melrano.mobile.core.tls.CertificatePin
import java.security.cert.X509Certificate

/**
 * Настройки для TLS
 * @param version версия конфигурации.
 * @param pins список закрепленных сертификатов
 * @param trustedCertificates список доверенных сертификатов, используемых для проверки
 * @param disableLoaded отключить загруженные сертификаты
 */
data class RenmeRoSettings(
    val disableLoaded: Boolean,
    val pins: List<CertificatePin>,
    val trustedCertificates: List<X509Certificate>,
    val version: Long
)
