package app.tls

import ru.melrano.mobile.core.tls.CertificatePin

/**
 * TLS-кит для ключей
 * [pinsWithHosts]      - пины с хостом
 * [pinsWithoutHosts]   - пины без хоста (глобальные)
 * [pinsForAnyHost]     - пины для любого хоста
 */
data class HashPinsKit(
    val pinsWithHosts: List<CertificatePin> = emptyList(),
    val pinsWithoutHosts: List<CertificatePin> = emptyList(),
    val pinsForAnyHost: List<CertificatePin> = emptyList()
)
