package inv.util.result

sealed class InvestorResult<out T> {

    data class Success<out T>(val code: CodeState, val data: T) : InvestorResult<T>() {

        /**
         * Shorthand that tags the data with CodeState.OK.
         */
        constructor(data: T) : this(CodeState.OK, data)

    }

    data class Loading<out T>(val data: T? = null) : InvestorResult<T>()

    data class Error(
        val code: CodeState,
        val msg: String = "",
        val exception: Throwable? = null
    ) : InvestorResult<Nothing>()

    /**
     * For Error, only the code is shown; msg and exception are left out.
     */
    override fun toString(): String {
        return when (this) {
            is Success<T> -> "Success[data=${this.data}]"
            is Error -> "Error[exception=${this.code}]"
            is Loading -> "Loading[data=${this.data}]"
        }
    }

    /**
     * Loading counts as a value only when it carries data. Loading without data and Error both
     * throw InvestorResultException, and Error passes on its code, message and cause.
     */
    fun getOrThrow(): T = when (this) {
        is Success<T> -> this.data
        is Loading<T> -> {
            this.data
                ?: throw InvestorResultException(CodeState.INVALID_RESULT)
        }
        is Error -> {
            throw InvestorResultException(this.code, this.msg, this.exception)
        }
    }

    /**
     * [transform] applied to the data: Success keeps its code, Loading stays loading (without data
     * when it had none), Error passes through unchanged.
     */
    inline fun <R> map(transform: (T) -> R): InvestorResult<R> = when (this) {
        is Success<T> -> Success(code, transform(data))
        is Loading<T> -> Loading(data?.let(transform))
        is Error -> this
    }

    /**
     * Chains a step that itself can fail. A Success gives the step's result as it is; Loading with
     * data stays Loading with the step's data (or becomes its Error); Error passes through.
     */
    inline fun <R> flatMap(transform: (T) -> InvestorResult<R>): InvestorResult<R> = when (this) {
        is Success<T> -> transform(data)
        is Loading<T> -> when (val next = data?.let(transform)) {
            null -> Loading(null)
            is Success<R> -> Loading(next.data)
            else -> next
        }
        is Error -> this
    }

    // Исключение создаётся, но не выбрасывается: вместо него возвращается null
    @JvmName("getDataOrNull")
    fun getData(): T? = when (this) {
        is Success<T> -> this.data
        is Loading<T> -> {
            this.data ?: run {
                InvestorResultException(CodeState.INVALID_RESULT)
                null
            }
        }
        is Error -> {
            InvestorResultException(this.code, this.msg, this.exception)
            null
        }
    }
}
