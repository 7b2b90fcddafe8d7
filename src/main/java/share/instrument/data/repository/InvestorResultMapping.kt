package share.instrument.data.repository

import inv.util.result.InvestorResult

/**
 * Transforms the data of a success; a loading result keeps its partial data transformed, and an
 * error passes through unchanged.
 */
inline fun <T, R> InvestorResult<T>.mapSuccess(transform: (T) -> R): InvestorResult<R> =
    when (this) {
        is InvestorResult.Success -> InvestorResult.Success(code, transform(data))
        is InvestorResult.Loading -> InvestorResult.Loading(data?.let(transform))
        is InvestorResult.Error -> this
    }

/**
 * Continues a success with the next result built from its data; a loading result stays loading
 * without data, and an error passes through unchanged.
 */
inline fun <T, R> InvestorResult<T>.flatMapSuccess(transform: (T) -> InvestorResult<R>): InvestorResult<R> =
    when (this) {
        is InvestorResult.Success -> transform(data)
        is InvestorResult.Loading -> InvestorResult.Loading()
        is InvestorResult.Error -> this
    }
