package app.velnotro.status

import java.math.BigDecimal

data class AccountEntity(val accountNumber: String, val agreementNumber: String, val balance: BigDecimal, val availability: Boolean, val isAvailableFunds: Boolean, val funds: BigDecimal)
