/*
 * Arithmetic for BigDecimal values wrapped in InvestorResult, so amounts can be combined while
 * keeping their loading or error state. Each binary operator follows the same precedence: an Error
 * receiver is returned as is, a Success receiver takes on the other operand's state, and a Loading
 * receiver yields Loading unless it has data and the other operand is an Error. When no Error is
 * returned and both sides hold data, the value is computed; otherwise Loading carries null. sum
 * and sumOfResults fold a whole collection through combineResults instead of chaining these
 * operators.
 */
package inv.network.extensions

import inv.util.result.InvestorResult
import inv.util.result.combineResults
import java.math.BigDecimal

/**
 * Ready-made Success operands: zeroResult leaves a value unchanged under plus and minus, and
 * oneResult does so under times and div.
 */
val zeroResult = InvestorResult.Success(BigDecimal.ZERO)
val oneResult = InvestorResult.Success(BigDecimal.ONE)

/**
 * The code of a Success result comes from the right operand, and the receiver's code is dropped.
 * Example: Loading(6) / Success(2) first gives an inner Success(3), which is turned back into
 * Loading(3), so a loading receiver never yields Success.
 */
operator fun InvestorResult<BigDecimal>.div(other: InvestorResult<BigDecimal>): InvestorResult<BigDecimal> = when (this) {
    is InvestorResult.Success -> when (other) {
        is InvestorResult.Success ->
            InvestorResult.Success(other.code, data / other.data)
        is InvestorResult.Loading ->
            InvestorResult.Loading(other.data?.let { data / it })
        is InvestorResult.Error ->
            other
    }
    is InvestorResult.Loading -> this.data?.let { dividend ->
        when (other) {
            is InvestorResult.Success -> InvestorResult.Success(other.code, dividend / other.data)
            is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { dividend / it })
            is InvestorResult.Error -> other
        }
    }?.let { result ->
        if (result is InvestorResult.Success) InvestorResult.Loading(result.data)
        else result
    } ?: InvestorResult.Loading(null)
    is InvestorResult.Error -> this
}

/**
 * A Loading receiver with null data returns Loading(null) before the other operand is looked at,
 * so Loading(null) - Error stays Loading(null) rather than becoming the Error.
 */
operator fun InvestorResult<BigDecimal>.minus(other: InvestorResult<BigDecimal>): InvestorResult<BigDecimal> = when (this) {
    is InvestorResult.Success -> when (other) {
        is InvestorResult.Success -> InvestorResult.Success(other.code, data - other.data)
        is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { data - it })
        is InvestorResult.Error -> other
    }
    is InvestorResult.Loading -> this.data?.let { minuend ->
        when (other) {
            is InvestorResult.Success -> InvestorResult.Success(other.code, minuend - other.data)
            is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { minuend - it })
            is InvestorResult.Error -> other
        }
    }?.let { result ->
        if (result is InvestorResult.Success) {
            InvestorResult.Loading(result.data)
        } else {
            result
        }
    } ?: InvestorResult.Loading(null)
    is InvestorResult.Error -> this
}

operator fun InvestorResult<BigDecimal>.plus(other: InvestorResult<BigDecimal>): InvestorResult<BigDecimal> = when (this) {
    is InvestorResult.Success -> when (other) {
        is InvestorResult.Success -> InvestorResult.Success(other.code, data + other.data)
        is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { data + it })
        is InvestorResult.Error -> other
    }
    is InvestorResult.Loading -> {
        this.data?.let { summand ->
            when (other) {
                is InvestorResult.Success -> InvestorResult.Success(other.code, summand + other.data)
                is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { summand + it })
                is InvestorResult.Error -> other
            }
        }?.let { result ->
            if (result is InvestorResult.Success) {
                InvestorResult.Loading(result.data)
            } else {
                result
            }
        } ?: InvestorResult.Loading(null)
    }
    is InvestorResult.Error -> this
}

/**
 * combineResults first merges the items into one result holding a list. Its data is then folded
 * from zero, so data [1, 2, 3] gives 6, in Success or Loading alike, while an Error is passed on
 * unchanged.
 */
fun Iterable<InvestorResult<BigDecimal>>.sum(): InvestorResult<BigDecimal> =
    combineResults().let { sum: InvestorResult<List<BigDecimal>> ->
        when (sum) {
            is InvestorResult.Success -> InvestorResult.Success(sum.code, sum.data.fold(0.toBigDecimal()) { total, next -> total + next })
            is InvestorResult.Loading ->
                InvestorResult.Loading(
                    sum.data?.fold(0.toBigDecimal()) { total, next -> total + next }
                )
            is InvestorResult.Error -> sum
        }
    }

/**
 * Maps each item through selector and adds up the wrapped values with the same state rules as sum.
 */
fun <T> Iterable<T>.sumOfResults(
    selector: (T) -> InvestorResult<BigDecimal>
): InvestorResult<BigDecimal> = this.map(selector).sum()

operator fun InvestorResult<BigDecimal>.times(other: InvestorResult<BigDecimal>): InvestorResult<BigDecimal> = when (this) {
    is InvestorResult.Success -> when (other) {
        is InvestorResult.Success -> InvestorResult.Success(other.code, data * other.data)
        is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { data * it })
        is InvestorResult.Error -> other
    }
    is InvestorResult.Loading -> {
        this.data?.let { multiplier ->
            when (other) {
                is InvestorResult.Success -> InvestorResult.Success(other.code, multiplier * other.data)
                is InvestorResult.Loading -> InvestorResult.Loading(other.data?.let { multiplier * it })
                is InvestorResult.Error -> other
            }
        }?.let { result ->
            if (result is InvestorResult.Success) {
                InvestorResult.Loading(result.data)
            } else {
                result
            }
        } ?: InvestorResult.Loading(null)
    }
    is InvestorResult.Error -> this
}
