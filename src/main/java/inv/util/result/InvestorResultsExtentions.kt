package inv.util.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// Функция для преобразования Collection<Result<T>> в InvestorResult<List<T>>
fun <T> Iterable<InvestorResult<T>>.combineResults(): InvestorResult<List<T>> {
  // Empty input gives Success of an empty list with CodeState.OK. Elements fold left in iteration
  // order.
  var resultList: InvestorResult<List<T>> = InvestorResult.Success(emptyList())
  for (current in this) {
    resultList = when {
      resultList is InvestorResult.Success && current is InvestorResult.Success -> {
        resultList.combineWithSuccess(current)
      }
      resultList is InvestorResult.Loading && current is InvestorResult.Success -> {
        resultList.combineWithSuccess(current)
      }
      resultList is InvestorResult.Success && current is InvestorResult.Error -> {
        resultList.combineWithError(current)
      }
      resultList is InvestorResult.Loading && current is InvestorResult.Error -> {
        resultList.combineWithError(current)
      }
      resultList is InvestorResult.Success && current is InvestorResult.Loading -> {
        resultList.combineWithLoading(current)
      }
      resultList is InvestorResult.Loading && current is InvestorResult.Loading -> {
        resultList.combineWithLoading(current)
      }
      // Error absorbs everything after it. The first Error reached is returned, and later elements
      // are ignored.
      resultList is InvestorResult.Error -> {
        resultList.combineWithError(current)
      }
      else -> resultList
    }
  }
  return resultList
}

// Функция расширения для объединения Success значений
private fun <T> InvestorResult.Success<List<T>>.combineWithSuccess(other: InvestorResult.Success<T>): InvestorResult<List<T>> {
  // The code of the latest Success replaces earlier ones. For example, Success([1]) followed by
  // Success(OK, 2) gives Success(OK, [1, 2]).
  return InvestorResult.Success(other.code, this.data + other.data)
}

// Функция расширения для объединения Success и Loading значений
private fun <T> InvestorResult.Success<List<T>>.combineWithLoading(other: InvestorResult.Loading<T>): InvestorResult<List<T>> {
  // Loading without data drops what was gathered so far: Success([1, 2]) plus Loading() gives
  // Loading().
  var item = other
  return item.data?.let {
    InvestorResult.Loading(this.data + it)
  } ?: InvestorResult.Loading()
}

// Функция расширения для объединения Success и Error значений
private fun <T> InvestorResult.Success<List<T>>.combineWithError(other: InvestorResult.Error): InvestorResult<List<T>> {
  return other
}

// Функция расширения для объединения Loading и Success значений
private fun <T> InvestorResult.Loading<List<T>>.combineWithSuccess(other: InvestorResult.Success<T>): InvestorResult<List<T>> {
  // A Loading without data stays without data, and the Success value is lost.
  var item = this
  return item.data?.let {
    InvestorResult.Loading(it + other.data)
  } ?: InvestorResult.Loading()
}

// Функция расширения для объединения Loading и Error значений
private fun <T> InvestorResult.Loading<List<T>>.combineWithError(other: InvestorResult.Error): InvestorResult<List<T>> {
  // Loading без данных остаётся Loading без данных
  return if (this.data != null) other else InvestorResult.Loading()
}

// Функция расширения для объединения Loading и Loading значений
private fun <T> InvestorResult.Loading<List<T>>.combineWithLoading(other: InvestorResult.Loading<T>): InvestorResult<List<T>> {
  var item = this
  // The list survives only if both sides carry data: Loading([1]) plus Loading() gives Loading().
  return item.data?.let { list ->
    InvestorResult.Loading(other.data?.let { list + it })
  } ?: InvestorResult.Loading()
}

// Функция расширения для объединения Error значений
private fun <T> InvestorResult.Error.combineWithError(other: InvestorResult<T>): InvestorResult<List<T>> {
  return this
}

// Функция для преобразования InvestorResult<Flow<T>> в Flow<InvestorResult<T>>
fun <T> InvestorResult<Flow<T>>.toFlowOfResults(): Flow<InvestorResult<T>> {
  return when (this) {
    is InvestorResult.Success -> {
      // Each emitted item becomes a Success with the wrapper's code.
      this.data.map {
        InvestorResult.Success(this.code, it)
      }
    }
    is InvestorResult.Loading -> {
      // With a flow, every item is wrapped in Loading. Without one, the result is a single
      // emission of an empty Loading.
      this.data
        ?.map {
          InvestorResult.Loading(it)
        }
        ?: flowOf(InvestorResult.Loading())
    }
    is InvestorResult.Error -> {
      // An Error emits once and completes.
      flowOf(this)
    }
  }
}
