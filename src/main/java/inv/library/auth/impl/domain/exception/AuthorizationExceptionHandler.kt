/*
 * Turns a Retrofit response from an authorization call into either a normal return or an
 * AuthorizationException, chosen from the caller's authorization stage, the HTTP status and the
 * error code in the body. handleResponse first builds one ProblemResponse, either by copying the
 * error fields out of a successful body of one of four known types or by parsing the error body as
 * JSON with Jackson. It then dispatches on the stage to a table of boolean flags. Most stages have
 * their table inline, while two have theirs in handleInitialTokensError and handleVerifyError.
 * Each flag accepts its expected status and also 200, because a successful response can still
 * carry an error. Any case no flag recognises ends in throwServiceUnavailable, which counts down
 * the shared retryCounter, so the exception type for the same response depends on earlier calls.
 */
package inv.library.auth.impl.domain.exception

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import retrofit2.Response as ApiResult
import inv.library.auth.api.domain.exception.AuthorizationException
import inv.library.auth.api.domain.exception.throwDenied
import inv.library.auth.api.domain.exception.throwFrodMonitoring
import inv.library.auth.api.domain.exception.throwInvalidRequest
import inv.library.auth.api.domain.exception.throwSuspiciousTransactionBlock
import inv.library.auth.api.domain.exception.throwSuspiciousTransactionDeny
import inv.library.auth.api.domain.exception.throwUserIsBlocked
import inv.library.auth.api.domain.model.AuthorizationStage
import inv.library.auth.impl.data.model.AuthenticatorListResponse
import inv.library.auth.impl.data.model.AuthenticatorResponse
import inv.library.auth.impl.data.model.ErrorResponse
import inv.library.auth.impl.data.model.ProblemResponse
import inv.library.auth.impl.data.model.RegisterResponse
import inv.library.auth.impl.data.model.TokenResponse
import model.IntHolder

/**
 * A Kotlin object has a single instance, so retryCounter below is one counter shared by every
 * caller and every stage. The other members hold no state between calls.
 */
internal object AuthorizationExceptionHandler {

    /**
     * Remaining budget before an unrecognised or unavailable case is reported as exhausted. Within
     * this object it is read and written only by throwServiceUnavailable, which decrements it and
     * sets it back to 3 once it runs out. It is public, so code outside this object can read or
     * set value as well.
     */
    val retryCounter = IntHolder()

    /**
     * Jackson mapper with the Kotlin module registered. It is used only to parse non-successful
     * error bodies into ProblemResponse, and is built once and reused for every call.
     */
    private val objectMapper = jacksonObjectMapper()

    // 200 учитывается всегда: ошибка может прийти и в успешном ответе.
    private fun IntArray.isStatusAllowed(status: Int): Boolean {
        // Builds a new array with 200 appended and checks membership; the receiver itself is not
        // changed. For example, intArrayOf(403).isStatusAllowed(403) and isStatusAllowed(200) are
        // both true, while isStatusAllowed(400) is false.
        return plus(200).contains(status)
    }

    /**
     * Shared ending for codes that no stage table names. It always throws, which the Nothing
     * return type records, so the when branches that call it need no value of their own. Whether
     * it throws ServiceTemporarilyUnavailable or ServiceNotAvailable depends only on retryCounter
     * at the moment of the call, not on the status or the code.
     */
    private fun throwServiceUnavailable(
        stage: AuthorizationStage,
        status: Int,
        problemResponse: ProblemResponse,
    ): Nothing {
        // The counter is decremented first, and only while it is positive, so it never goes below
        // zero. Starting from 3, the first call leaves 2 and throws the temporary error, and the
        // second leaves 1 and throws it again. The third call leaves 0 and takes the exhausted
        // branch. Starting from 0, no decrement happens and the exhausted branch runs at once.
        if (retryCounter.value > 0) retryCounter.value--
        if (retryCounter.value > 0) {
            // The message embeds the status and the description. It also embeds retryCounter
            // through its string form. The exception itself carries only the stage and this text.
            val message = "SERVICE TEMPORARILY UNAVAILABLE! Description = ${problemResponse.description}. Code = ${status}. Сервис временно недоступен. Осталось $retryCounter попыток."
            throw AuthorizationException.ServiceTemporarilyUnavailable(stage, message)
        } else {
            // The counter is reset before throwing, so the next unrecognised response starts a new
            // budget. That following call decrements it to 2 and reports temporary unavailability
            // again.
            retryCounter.value = 3
            val message = "SERVICE UNAVAILABLE! Description = ${problemResponse.description}. Code = ${status}. Сервис недоступн. Попытки исчерпаны."
            // The exception is marked critical for every stage except AUTHENTICATE, VERIFY and
            // TOKEN_REFRESH. SSO shares TOKEN_REFRESH's table in handleResponse but is not in this
            // set, so an exhausted SSO call is critical while an exhausted TOKEN_REFRESH call is
            // not.
            val isCritical = stage !in setOf(
                AuthorizationStage.AUTHENTICATE,
                AuthorizationStage.VERIFY,
                AuthorizationStage.TOKEN_REFRESH,
            )
            throw AuthorizationException.ServiceNotAvailable(stage, message, isCritical)
        }
    }

    /**
     * Entry point. It returns normally when there is nothing to report and otherwise throws, so a
     * caller can treat a normal return as success. A successful response with a null body returns
     * at once. A successful response whose error is null passes the gate below without any stage
     * check. A stage with no branch in the stage when also returns normally, even when the
     * response is non-successful.
     */
    fun handleResponse(
        apiResult: ApiResult<*>,
        stage: AuthorizationStage,
    ) {
        // Success and failure are both normalised into one ProblemResponse. This lets every stage
        // table read error, authenticator and description the same way, wherever they came from.
        val problemResponse = if (apiResult.isSuccessful) {
            // Only four body types are recognised. Only the two authenticator responses fill the
            // authenticator slot, so with a TokenResponse or RegisterResponse body
            // handleVerifyError falls back to its default blocking time and remaining attempts.
            when (val data = apiResult.body()) {
                is TokenResponse -> {
                    ProblemResponse(
                        authenticator = null,
                        error = data.error,
                        notification = data.notification
                    )
                }

                is RegisterResponse -> {
                    ProblemResponse(
                        authenticator = null,
                        error = data.error,
                        notification = data.notification
                    )
                }

                is AuthenticatorListResponse -> {
                    // The authenticator list is passed as it is, so handleVerifyError reads its
                    // first entry.
                    ProblemResponse(
                        authenticator = data.authenticator,
                        error = data.error,
                        notification = data.notification
                    )
                }

                is AuthenticatorResponse -> {
                    // A single authenticator is wrapped in a one-element list, so
                    // handleVerifyError can call firstOrNull on either response type. A null
                    // authenticator stays null rather than becoming an empty list. Either way the
                    // defaults apply.
                    ProblemResponse(
                        authenticator = data.authenticator?.let { listOf(it) },
                        error = data.error,
                        notification = data.notification
                    )
                }

                // A successful call with no body counts as success. The return leaves
                // handleResponse entirely, so the error gate and the stage checks are skipped.
                null -> {
                    return
                }

                else -> {
                    // Any other successful body type is rejected with IllegalArgumentException
                    // instead of being checked. A new response model therefore needs its own
                    // branch here before it can pass through this handler.
                    throw IllegalArgumentException("INVALID TYPE!")
                }
            }
        } else {
            // For a non-successful response, the error body is read as a string and parsed as
            // JSON. A null error body becomes an empty string, which Jackson rejects, so it
            // reaches the catch below just like a malformed or non-JSON body.
            try {
                // string() reads the whole response body in one go, so the error body is consumed
                // here and cannot be read again afterwards. TypeReference fixes the target type to
                // ProblemResponse.
                objectMapper.readValue(
                    (apiResult.errorBody()?.string() ?: ""),
                    object : TypeReference<ProblemResponse>() {},
                )
            } catch (e: Exception) {
                // The fallback keeps error non-null, so the stage checks still run against the
                // real HTTP status. Catching Exception means any parse failure ends up here, not
                // only empty input.
                ProblemResponse(
                    authenticator = null,
                    error = ErrorResponse(
                        "",
                        null,
                        "No parcelable body. Probably, XML-format from FRODMonitoring. Check Flipper for details.",
                    ),
                    notification = null,
                )
            }
        }

        // Gate. A non-successful status always goes on to the stage checks, and a successful one
        // does so only when its body carried an error. For example, a 200 TokenResponse whose
        // error is null returns here with no exception.
        if (!apiResult.isSuccessful || problemResponse.error != null) {
            // Dispatch on the caller's stage. Within each table every flag is computed first, and
            // the first true flag in the following when decides the exception. The flags of a
            // table compare err with different strings, or combine a blank code with different
            // statuses, so at most one is true and reordering them does not change the result.
            // Stages not listed reach else -> Unit and return normally.
            when (stage) {
                // The HTTP status is passed along, not the code from the body; for a successful
                // response carrying an error it is 200.
                AuthorizationStage.GET_INITIAL_TOKENS -> handleInitialTokensError(apiResult.code(), problemResponse)
                AuthorizationStage.GET_AUTHENTICATOR -> {
                    val code = apiResult.code()
                    // This local shadows the parameter with the same value, so every exception in
                    // this branch names GET_AUTHENTICATOR.
                    val stage = AuthorizationStage.GET_AUTHENTICATOR
                    // err is the code inside the body's error object, and it is null when there is
                    // no error object or no code. The nullable String equals with ignoreCase
                    // returns false for a null receiver, so every flag that names a code is false
                    // when err is null.
                    val err = problemResponse.error?.code
                    // Example: a 400 with the code INVALID_REQUEST matches, because ignoreCase is
                    // set. A 200 with the same code also matches through isStatusAllowed.
                    val invalidRequest =
                        intArrayOf(400).isStatusAllowed(code) && err.equals("invalid_request", ignoreCase = true)
                    // Unlike the other flags, this one compares the status directly. A blank or
                    // missing code therefore counts as frod only on a real 400, never on a 200.
                    val frod = code == 400 && (err.isNullOrBlank())
                    val denied = intArrayOf(403).isStatusAllowed(code) && err.equals("denied", ignoreCase = true)
                    val userIsBlocked =
                        intArrayOf(403).isStatusAllowed(code) && err.equals("user_is_blocked", ignoreCase = true)
                    // This flag accepts 403 or 200 together with user_authentication_required.
                    val userAuthenticationRequired =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_authentication_required", ignoreCase = true)
                    // This is the only flag in this table that accepts 404, again together with
                    // 200.
                    val noAuthenticator =
                        intArrayOf(404).isStatusAllowed(code) && err.equals("no_authenticator", ignoreCase = true)
                    val authenticatorBlocked =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("authenticator_is_blocked", ignoreCase = true)

                    when {
                        invalidRequest -> {
                            throwInvalidRequest(
                                stage,
                                "INVALID REQUEST! Description = ${problemResponse.description}." +
                                        " Вероятно, отсутствует обязательный параметр в запросе.",
                            )
                        }

                        // frod is reached only with a blank or missing code, so the message gives
                        // the description alone.
                        frod -> {
                            throwFrodMonitoring(
                                stage,
                                "FROD MONITORING ERROR! Description = ${problemResponse.description}.",
                            )
                        }

                        denied -> {
                            throwDenied(
                                stage,
                                "DENIED! Description = ${problemResponse.description}.",
                            )
                        }

                        // userIsBlocked passes true here, as do REGISTER and the create/update
                        // table. AUTHENTICATE and the refresh/SSO table pass false for the same
                        // code.
                        userIsBlocked -> {
                            throwUserIsBlocked(
                                stage,
                                "USER IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Профиль клиента заблокирован по ФМ или ЕРИБ. Необходимо разблокировать профиль.",
                                true,
                            )
                        }

                        // This branch passes the body description as the third argument. REGISTER,
                        // refresh/SSO and create/update pass null in that position.
                        userAuthenticationRequired -> {
                            throw AuthorizationException.UserAuthenticationRequired(
                                stage,
                                "USER AUTHENTICATION REQUIRED! " +
                                        "Description = ${problemResponse.description}." +
                                        " Ошибка валидации на бэке! Отправлен неверный \"access_token\".",
                                problemResponse.description,
                                403,
                            )
                        }

                        // NoAuthenticator is given false and 404 here. handleVerifyError throws
                        // the same type with true and a different message.
                        noAuthenticator -> {
                            throw AuthorizationException.NoAuthenticator(
                                stage,
                                "NO AUTHENTICATOR FOUND! Description = ${problemResponse.description}." +
                                        " Аутентификатор не найден в ЕСА." +
                                        " Переход к созданию кода авторизации.",
                                false,
                                404,
                            )
                        }

                        // This code is also recognised by AUTHENTICATE, which throws the same type
                        // with its own message and the same 403.
                        authenticatorBlocked -> {
                            throw AuthorizationException.AuthenticatorIsBlocked(
                                stage,
                                "AUTHENTICATOR IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Аутентификатор заблокирован в ЕСА." +
                                        " Переход к созданию кода авторизации.",
                                403,
                            )
                        }

                        else -> {
                            // Anything else goes through the shared countdown, for example a 500
                            // with any code or a 403 with an unlisted code. GET_AUTHENTICATOR is
                            // not in the non-critical set, so exhaustion here is critical.
                            throwServiceUnavailable(
                                stage,
                                code,
                                problemResponse,
                            )
                        }
                    }
                }

                // VERIFY also needs the authenticator list from the body, so its table lives in
                // handleVerifyError, which receives only the status and the normalised response.
                AuthorizationStage.VERIFY -> {
                    val code = apiResult.code()
                    handleVerifyError(code, problemResponse)
                }

                // AUTHENTICATE recognises nine cases. verification_error, invalid_credentials,
                // user_channel_blocked and attempts_limit_reached are among them, but
                // GET_AUTHENTICATOR does not check those four.
                AuthorizationStage.AUTHENTICATE -> {
                    val status = apiResult.code()
                    // This local shadows the parameter with the same value, so every exception in
                    // this branch names AUTHENTICATE.
                    val stage = AuthorizationStage.AUTHENTICATE
                    val error = problemResponse.error?.code
                    val invalidRequest = intArrayOf(400).isStatusAllowed(status) && error.equals("invalid_request", ignoreCase = true)
                    // A blank or missing code counts as frod only on an exact 400. On a 200 that
                    // carries an error with a blank code, no flag matches and the countdown runs.
                    val frod = status == 400 && (error.isNullOrBlank())
                    val denied = intArrayOf(403).isStatusAllowed(status) && error.equals("denied", ignoreCase = true)
                    // verification_error is accepted on 400 or 200. The exception is given 400
                    // either way.
                    val verification = intArrayOf(400).isStatusAllowed(status) && error.equals("verification_error", ignoreCase = true)
                    val invalidCredentials =
                        intArrayOf(403).isStatusAllowed(status) && error.equals("invalid_credentials", ignoreCase = true)
                    val userIsBlocked =
                        intArrayOf(403).isStatusAllowed(status) && error.equals("user_is_blocked", ignoreCase = true)
                    val userChannelBlocked =
                        intArrayOf(403).isStatusAllowed(status) && error.equals(
                            "user_channel_blocked", ignoreCase = true,
                        )
                    val attemptsLimitReached =
                        intArrayOf(403).isStatusAllowed(status) && error.equals(
                            "attempts_limit_reached", ignoreCase = true,
                        )
                    val authenticatorBlocked =
                        intArrayOf(403).isStatusAllowed(status) &&
                                error.equals("authenticator_is_blocked", ignoreCase = true)

                    // The first true flag decides the exception, and the flags exclude one
                    // another. A code that is not listed, or a listed code on a status other than
                    // its own or 200, reaches the else branch.
                    when {
                        invalidRequest -> {
                            throwInvalidRequest(
                                stage,
                                "INVALID REQUEST! Description = ${problemResponse.description}." +
                                        " Вероятно, отсутствует обязательный параметр в запросе.",
                            )
                        }

                        frod -> {
                            throwFrodMonitoring(
                                stage,
                                "FROD MONITORING ERROR! Description = ${problemResponse.description}.",
                            )
                        }

                        denied -> {
                            throwDenied(
                                stage,
                                "DENIED! Description = ${problemResponse.description}.",
                            )
                        }

                        // The same VerificationError type and message are thrown by the
                        // refresh/SSO table.
                        verification -> {
                            throw AuthorizationException.VerificationError(
                                stage,
                                "VERIFICATION ERROR! Description = ${problemResponse.description}." +
                                        " Ошибка валидации или закрыт/заблокирован коннектор.",
                                400,
                            )
                        }

                        // InvalidCredentials is given true here and in the create/update table.
                        // The refresh/SSO table passes false with a different message.
                        invalidCredentials -> {
                            throw AuthorizationException.InvalidCredentials(
                                stage,
                                "INVALID CREDENTIALS! Description = ${problemResponse.description}." +
                                        " ClientId и Sub разных клиентов. Возможно злоумышленники!",
                                true,
                                403,
                            )
                        }

                        // This is the same helper as in the other tables, with false as its last
                        // argument.
                        userIsBlocked -> {
                            throwUserIsBlocked(
                                stage,
                                "USER IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Профиль клиента заблокирован по ФМ или ЕРИБ." +
                                        " Необходимо разблокировать профиль.",
                                false,
                            )
                        }

                        // UserChannelIsBlocked gets false here and in refresh/SSO, but true in
                        // REGISTER.
                        userChannelBlocked -> {
                            throw AuthorizationException.UserChannelIsBlocked(
                                stage,
                                "USER CHANNEL IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Мобильный канал клиента заблокирован. Необходимо разблокировать канал.",
                                false,
                                403,
                            )
                        }

                        // The last argument is null here and in refresh/SSO. Only
                        // handleVerifyError passes a blocking time read from the authenticator
                        // list.
                        attemptsLimitReached -> {
                            throw AuthorizationException.AttemptsLimitReached(
                                stage,
                                "ATTEMPTS LIMIT REACHED! Description = ${problemResponse.description}." +
                                        " Попытки входа исчерпаны. Аккаунт заблокирован.",
                                403,
                                null,
                            )
                        }

                        authenticatorBlocked -> {
                            throw AuthorizationException.AuthenticatorIsBlocked(
                                stage,
                                "AUTHENTICATOR IS BLOCKED! Description = ${problemResponse.description}." +
                                        " PIN SRP был заблокирован из-за превышения допустимого количества ошибок ввода.",
                                403,
                            )
                        }

                        else -> {
                            // AUTHENTICATE is in the non-critical set, so when the countdown runs
                            // out the ServiceNotAvailable it throws is not critical.
                            throwServiceUnavailable(
                                stage,
                                status,
                                problemResponse,
                            )
                        }
                    }
                }

                // REGISTER recognises nine cases. It is the only stage with codes tied to 503:
                // service_unavailable and register_block share that status and are told apart only
                // by the code string.
                AuthorizationStage.REGISTER -> {
                    val code = apiResult.code()
                    // This local shadows the parameter with the same value, so every exception
                    // names REGISTER.
                    val stage = AuthorizationStage.REGISTER
                    val err = problemResponse.error?.code
                    val invalidRequest =
                        intArrayOf(400).isStatusAllowed(code) && err.equals("invalid_request", ignoreCase = true)
                    // A blank or missing code counts as frod only on an exact 400.
                    val frod = code == 400 && (err.isNullOrBlank())
                    val denied = intArrayOf(403).isStatusAllowed(code) && err.equals("denied", ignoreCase = true)
                    val userAuthenticationRequired =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_authentication_required", ignoreCase = true)
                    // register_error is accepted on 403 or 200 and is specific to this stage.
                    val registerError =
                        intArrayOf(403).isStatusAllowed(code) && err.equals("register_error", ignoreCase = true)
                    val userIsBlocked =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_is_blocked", ignoreCase = true)
                    val userChannelBlocked =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_channel_blocked", ignoreCase = true)
                    // Matched on 503 or 200. This flag and the final else branch both lead to the
                    // same countdown call.
                    val serviceUnavailable =
                        intArrayOf(503).isStatusAllowed(code) &&
                                err.equals("service_unavailable", ignoreCase = true)
                    val registerBlocked =
                        intArrayOf(503).isStatusAllowed(code) && err.equals("register_block", ignoreCase = true)

                    // The first true flag decides the exception, and the flags exclude one
                    // another.
                    when {
                        invalidRequest -> {
                            throwInvalidRequest(
                                stage,
                                "INVALID REQUEST! Description = ${problemResponse.description}." +
                                        " Вероятно, отсутствует обязательный параметр в запросе.",
                            )
                        }

                        frod -> {
                            throwFrodMonitoring(
                                stage,
                                "FROD MONITORING ERROR! Description = ${problemResponse.description}.",
                            )
                        }

                        denied -> {
                            throwDenied(
                                stage,
                                "DENIED! Description = ${problemResponse.description}.",
                            )
                        }

                        // Unlike GET_AUTHENTICATOR, this stage passes null instead of the
                        // description as the third argument.
                        userAuthenticationRequired -> {
                            throw AuthorizationException.UserAuthenticationRequired(
                                stage,
                                "USER AUTHENTICATION REQUIRED! " +
                                        "Description = ${problemResponse.description}." +
                                        " Ошибка валидации на бэке! Отправлен неверный \"access_token\".",
                                null,
                                403,
                            )
                        }

                        // RegisterError carries the description on its own as well as inside the
                        // message.
                        registerError -> {
                            throw AuthorizationException.RegisterError(
                                stage,
                                "REGISTER ERROR! Description = ${problemResponse.description}",
                                problemResponse.description,
                                403,
                            )
                        }

                        userIsBlocked -> {
                            throwUserIsBlocked(
                                stage,
                                "USER IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Профиль клиента заблокирован по ФМ или ЕРИБ." +
                                        " Необходимо разблокировать профиль.",
                                true,
                            )
                        }

                        // This is the one table where UserChannelIsBlocked receives true.
                        userChannelBlocked -> {
                            throw AuthorizationException.UserChannelIsBlocked(
                                stage,
                                "USER CHANNEL IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Мобильный канал клиента заблокирован. Необходимо разблокировать канал.",
                                true,
                                403,
                            )
                        }

                        // A recognised service_unavailable still consumes one unit of
                        // retryCounter, just as an unrecognised code does.
                        serviceUnavailable -> {
                            throwServiceUnavailable(
                                stage,
                                code,
                                problemResponse,
                            )
                        }

                        // RegisterIsBlocked carries the description on its own as well as inside
                        // the message, and is given 503.
                        registerBlocked -> {
                            throw AuthorizationException.RegisterIsBlocked(
                                stage,
                                "REGISTER IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Регистрация заблокирована.",
                                problemResponse.description,
                                503,
                            )
                        }

                        else -> {
                            // Any other combination consumes the shared budget. REGISTER is not in
                            // the non-critical set, so exhaustion here is critical.
                            throwServiceUnavailable(
                                stage,
                                code,
                                problemResponse,
                            )
                        }
                    }
                }

                // SSO and TOKEN_REFRESH share this table of thirteen flags. The stage parameter is
                // used directly, so the exception records whichever of the two the caller passed.
                // The two stages differ only inside throwServiceUnavailable, where only
                // TOKEN_REFRESH is non-critical once attempts run out.
                AuthorizationStage.TOKEN_REFRESH, AuthorizationStage.SSO -> {
                    val code = apiResult.code()
                    val err = problemResponse.error?.code
                    // expired_token is accepted on 403 or 200. Its exception message leaves out
                    // the description.
                    val expiredToken = intArrayOf(403).isStatusAllowed(code) &&
                            err.equals("expired_token", ignoreCase = true)
                    val invalidCredentials =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("invalid_credentials", ignoreCase = true)
                    val invalidRequest =
                        intArrayOf(400).isStatusAllowed(code) &&
                                err.equals("invalid_request", ignoreCase = true)
                    // A blank or missing code counts as frod only on an exact 400. A 403 with a
                    // blank code matches nothing here and reaches the countdown.
                    val frod =
                        code == 400 && err.isNullOrBlank()
                    val denied =
                        intArrayOf(403).isStatusAllowed(code) && err.equals("denied", ignoreCase = true)
                    val verificationError =
                        intArrayOf(400).isStatusAllowed(code) &&
                                err.equals("verification_error", ignoreCase = true)
                    val userAuthenticationRequired =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_authentication_required", ignoreCase = true)
                    val invalidClient =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("invalid_client", ignoreCase = true)
                    val userIsBlocked =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_is_blocked", ignoreCase = true)
                    val userChannelBlocked =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_channel_blocked", ignoreCase = true)
                    val attemptsLimitReached =
                        intArrayOf(403).isStatusAllowed(code) && err.equals(
                            "attempts_limit_reached", ignoreCase = true,
                        )
                    val suspiciousTransactionDeny =
                        intArrayOf(403).isStatusAllowed(code) && err.equals(
                            "suspicious_transaction_deny", ignoreCase = true,
                        )
                    val suspiciousTransactionBlock =
                        intArrayOf(403).isStatusAllowed(code) && err.equals(
                            "suspicious_transaction_block_user", ignoreCase = true,
                        )

                    // The first true flag decides the exception, and the flags exclude one
                    // another, so listing expiredToken first has no effect on the outcome.
                    when {
                        expiredToken -> {
                            throw AuthorizationException.ExpiredToken(
                                stage,
                                "EXPIRED TOKEN!",
                                false,
                                403,
                            )
                        }

                        // InvalidCredentials is given false here, where AUTHENTICATE and
                        // create/update pass true.
                        invalidCredentials -> {
                            throw AuthorizationException.InvalidCredentials(
                                stage,
                                "INVALID CREDENTIALS! Description = ${problemResponse.description}." +
                                        " Предыдущий refresh-token выдан другим блоком StandIN(SI) в ЕСА. Повторить авторизацию,используя PIN.",
                                false,
                                403,
                            )
                        }

                        invalidRequest -> {
                            throwInvalidRequest(
                                stage,
                                "INVALID REQUEST! Description = ${problemResponse.description}." +
                                        " Вероятно, отсутствует обязательный параметр в запросе.",
                            )
                        }

                        frod -> {
                            throwFrodMonitoring(
                                stage,
                                "FROD MONITORING ERROR! Description = ${problemResponse.description}.",
                            )
                        }

                        denied -> {
                            throwDenied(
                                stage,
                                "DENIED! Description = ${problemResponse.description}.",
                            )
                        }

                        verificationError -> {
                            throw AuthorizationException.VerificationError(
                                stage,
                                "VERIFICATION ERROR! Description = ${problemResponse.description}." +
                                        " Ошибка валидации или закрыт/заблокирован коннектор.",
                                400,
                            )
                        }

                        // This branch passes null as the third argument, as do REGISTER and
                        // create/update.
                        userAuthenticationRequired -> {
                            throw AuthorizationException.UserAuthenticationRequired(
                                stage,
                                "USER AUTHENTICATION REQUIRED! " +
                                        "Description = ${problemResponse.description}." +
                                        " Ошибка валидации на бэке! Отправлен неверный \"access_token\".",
                                null,
                                403,
                            )
                        }

                        // The same InvalidClient type, message and 403 are used in the
                        // create/update table.
                        invalidClient -> {
                            throw AuthorizationException.InvalidClient(
                                stage,
                                "INVALID CLIENT! Description = ${problemResponse.description}." +
                                        " Потребитель или приложение потребителя заблокированы. Истек период действия приложения потребителя.",
                                403,
                            )
                        }

                        userIsBlocked -> {
                            throwUserIsBlocked(
                                stage,
                                "USER IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Профиль клиента заблокирован по ФМ или ЕРИБ." +
                                        " Необходимо разблокировать профиль.",
                                false,
                            )
                        }

                        userChannelBlocked -> {
                            throw AuthorizationException.UserChannelIsBlocked(
                                stage,
                                "USER CHANNEL IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Мобильный канал клиента заблокирован. Необходимо разблокировать канал.",
                                false,
                                403,
                            )
                        }

                        attemptsLimitReached -> {
                            throw AuthorizationException.AttemptsLimitReached(
                                stage,
                                "ATTEMPTS LIMIT REACHED! Description = ${problemResponse.description}." +
                                        " Попытки входа исчерпаны. Аккаунт заблокирован.",
                                403,
                                null,
                            )
                        }

                        // isChangeApp is false here and in handleVerifyError; the create/update
                        // table passes true. Both suspicious-transaction helpers also receive the
                        // description on its own.
                        suspiciousTransactionDeny -> {
                            throwSuspiciousTransactionDeny(
                                stage,
                                "SUSPICIOUS TRANSACTION DENY! Description = ${problemResponse.description}.",
                                problemResponse.description,
                                isChangeApp = false,
                            )
                        }

                        // This flag matches the code suspicious_transaction_block_user, on 403 or
                        // 200.
                        suspiciousTransactionBlock -> {
                            throwSuspiciousTransactionBlock(
                                stage,
                                "SUSPICIOUS TRANSACTION BLOCK USER! Description = ${problemResponse.description}.",
                                problemResponse.description,
                                isChangeApp = false,
                            )
                        }

                        else -> {
                            // For TOKEN_REFRESH exhaustion is non-critical; for SSO it is
                            // critical.
                            throwServiceUnavailable(
                                stage,
                                code,
                                problemResponse,
                            )
                        }
                    }
                }

                // CREATE_AUTHENTICATOR and UPDATE_AUTHENTICATOR share this table of thirteen flags
                // and pass the caller's stage through. Any stage not named in this stage when
                // reaches else -> Unit after this branch and returns normally.
                AuthorizationStage.CREATE_AUTHENTICATOR, AuthorizationStage.UPDATE_AUTHENTICATOR -> {
                    val code = apiResult.code()
                    val err = problemResponse.error?.code
                    val invalidRequest =
                        intArrayOf(400).isStatusAllowed(code) && err.equals("invalid_request", ignoreCase = true)
                    // A blank or missing code counts as frod only on an exact 400.
                    val frod = code == 400 && (err.isNullOrBlank())
                    val denied = intArrayOf(403).isStatusAllowed(code) && err.equals("denied", ignoreCase = true)
                    val userIsBlocked =
                        intArrayOf(403).isStatusAllowed(code) && err.equals("user_is_blocked", ignoreCase = true)
                    val invalidClient =
                        intArrayOf(403).isStatusAllowed(code) && err.equals("invalid_client", ignoreCase = true)
                    val userAuthenticationRequired =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("user_authentication_required", ignoreCase = true)
                    val invalidCredentials =
                        intArrayOf(403).isStatusAllowed(code) && err.equals("invalid_credentials", ignoreCase = true)
                    // operation_is_unavailable, invalid_authenticator,
                    // authenticator_is_blacklisted and authenticator_is_reused are recognised only
                    // in this table, each on 403 or 200.
                    val operationUnavailable =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("operation_is_unavailable", ignoreCase = true)
                    val invalidAuthenticator =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("invalid_authenticator", ignoreCase = true)
                    val authenticatorBlacklisted =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("authenticator_is_blacklisted", ignoreCase = true)
                    val authenticatorReused =
                        intArrayOf(403).isStatusAllowed(code) &&
                                err.equals("authenticator_is_reused", ignoreCase = true)
                    val suspiciousTransactionDeny =
                        intArrayOf(403).isStatusAllowed(code) && err.equals(
                            "suspicious_transaction_deny", ignoreCase = true,
                        )
                    val suspiciousTransactionBlock =
                        intArrayOf(403).isStatusAllowed(code) && err.equals(
                            "suspicious_transaction_block_user", ignoreCase = true,
                        )

                    // The first true flag decides the exception, and the flags exclude one
                    // another.
                    when {
                        invalidRequest -> {
                            throwInvalidRequest(
                                stage,
                                "INVALID REQUEST! Description = ${problemResponse.description}." +
                                        " Вероятно, отсутствует обязательный параметр в запросе.",
                            )
                        }

                        frod -> {
                            throwFrodMonitoring(
                                stage,
                                "FROD MONITORING ERROR! Description = ${problemResponse.description}.",
                            )
                        }

                        denied -> {
                            throwDenied(
                                stage,
                                "DENIED! Description = ${problemResponse.description}.",
                            )
                        }

                        // userIsBlocked passes true here, as in GET_AUTHENTICATOR and REGISTER.
                        userIsBlocked -> {
                            throwUserIsBlocked(
                                stage,
                                "USER IS BLOCKED! Description = ${problemResponse.description}." +
                                        " Профиль клиента заблокирован по ФМ или ЕРИБ." +
                                        " Необходимо разблокировать профиль.",
                                true,
                            )
                        }

                        invalidClient -> {
                            throw AuthorizationException.InvalidClient(
                                stage,
                                "INVALID CLIENT! Description = ${problemResponse.description}." +
                                        " Потребитель или приложение потребителя заблокированы. Истек период действия приложения потребителя.",
                                403,
                            )
                        }

                        userAuthenticationRequired -> {
                            throw AuthorizationException.UserAuthenticationRequired(
                                stage,
                                "USER AUTHENTICATION REQUIRED! " +
                                        "Description = ${problemResponse.description}." +
                                        " Ошибка валидации на бэке! Отправлен неверный \"access_token\".",
                                null,
                                403,
                            )
                        }

                        // InvalidCredentials is given true, with the same message as in
                        // AUTHENTICATE.
                        invalidCredentials -> {
                            throw AuthorizationException.InvalidCredentials(
                                stage,
                                "INVALID CREDENTIALS! Description = ${problemResponse.description}." +
                                        " ClientId и Sub разных клиентов. Возможно злоумышленники!",
                                true,
                                403,
                            )
                        }

                        operationUnavailable -> {
                            throw AuthorizationException.OperationUnavailable(
                                stage,
                                "OPERATION UNAVAILABLE! Description = ${problemResponse.description}." +
                                        " Операция недоступна.",
                                403,
                            )
                        }

                        invalidAuthenticator -> {
                            throw AuthorizationException.InvalidAuthenticator(
                                stage,
                                "INVALID AUTHENTICATOR! Description = ${problemResponse.description}." +
                                        " Длина PIN SRP не 5 цифр.",
                                403,
                            )
                        }

                        // AuthenticatorBlacklisted and AuthenticatorReused carry the description
                        // on its own as well as inside the message.
                        authenticatorBlacklisted -> {
                            throw AuthorizationException.AuthenticatorBlacklisted(
                                stage,
                                "AUTHENTICATOR IS BLACKLISTED! Description = ${problemResponse.description}." +
                                        " PIN SRP в черном списке.",
                                problemResponse.description,
                                403,
                            )
                        }

                        authenticatorReused -> {
                            throw AuthorizationException.AuthenticatorReused(
                                stage,
                                "AUTHENTICATOR IS REUSED! Description = ${problemResponse.description}." +
                                        " PIN SRP совпадает с предыдущим.",
                                problemResponse.description,
                                403,
                            )
                        }

                        // This is the only table that passes isChangeApp = true to the
                        // suspicious-transaction helpers.
                        suspiciousTransactionDeny -> {
                            throwSuspiciousTransactionDeny(
                                stage,
                                "SUSPICIOUS TRANSACTION DENY! Description = ${problemResponse.description}.",
                                problemResponse.description,
                                isChangeApp = true,
                            )
                        }

                        suspiciousTransactionBlock -> {
                            throwSuspiciousTransactionBlock(
                                stage,
                                "SUSPICIOUS TRANSACTION BLOCK USER! Description = ${problemResponse.description}.",
                                problemResponse.description,
                                isChangeApp = true,
                            )
                        }

                        else -> {
                            // Neither create nor update is in the non-critical set, so exhaustion
                            // here is critical.
                            throwServiceUnavailable(
                                stage,
                                code,
                                problemResponse,
                            )
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Table for GET_INITIAL_TOKENS, reached with the HTTP status and the normalised response.
     * Apart from the 503 case, each code is matched on 400 or 200. There is no blank-code frod
     * check here, so a 400 with a blank or missing code falls through to the countdown.
     */
    private fun handleInitialTokensError(
        status: Int,
        problemResponse: ProblemResponse,
    ) {
        val stage = AuthorizationStage.GET_INITIAL_TOKENS
        val err = problemResponse.error?.code
        // This flag needs an exact 503 and no code at all. A 503 whose error carries any code,
        // even an empty string, goes to the countdown instead, and so does a 503 on which err is
        // null but the status test fails.
        val unavailable = status == 503 && err == null
        val invalidRequest =
            intArrayOf(400).isStatusAllowed(status) && err.equals("invalid_request", ignoreCase = true)
        val unsupportedGrandType =
            intArrayOf(400).isStatusAllowed(status) && err.equals("unsupported_grant_type", ignoreCase = true)
        val invalidClient =
            intArrayOf(400).isStatusAllowed(status) && err.equals("invalid_client", ignoreCase = true)
        val invalidGrand =
            intArrayOf(400).isStatusAllowed(status) && err.equals("invalid_grant", ignoreCase = true)
        val unauthorizedClient =
            intArrayOf(400).isStatusAllowed(status) && err.equals("unauthorized_client", ignoreCase = true)
        val expiredToken =
            intArrayOf(400).isStatusAllowed(status) && err.equals("expired_token", ignoreCase = true)

        // The first true flag decides the exception, and the flags exclude one another.
        when {
            // This exception receives the real status, which is always 503 on this path.
            unavailable -> {
                throw AuthorizationException.Unavailable(
                    stage,
                    "UNAVAILABLE! Выключен рубильник oauth.token.service.enabled.",
                    status,
                )
            }

            invalidRequest -> {
                throwInvalidRequest(
                    stage,
                    "INVALID REQUEST! Description = ${problemResponse.description}." +
                            " Вероятно, отсутствует обязательный параметр в запросе.",
                )
            }

            unsupportedGrandType -> {
                throw AuthorizationException.UnsupportedGrantType(
                    stage,
                    "UNSUPPORTED GRANT TYPE! Description = ${problemResponse.description}." +
                            " Невалидный grand_type в запросе.",
                    400,
                )
            }

            invalidGrand -> {
                throw AuthorizationException.InvalidGrant(
                    stage,
                    "INVALID GRANT! Description = ${problemResponse.description}.",
                    400,
                )
            }

            // This InvalidClient has a shorter message than the one used in the refresh/SSO and
            // create/update tables.
            invalidClient -> {
                throw AuthorizationException.InvalidClient(
                    stage,
                    "INVALID CLIENT! Description = ${problemResponse.description}.",
                    403,
                )
            }

            unauthorizedClient -> {
                throw AuthorizationException.UnauthorizedClient(
                    stage,
                    "UNAUTHORIZED CLIENT! Description = ${problemResponse.description}.",
                    400,
                )
            }

            // ExpiredToken is given true here, where the refresh/SSO table passes false.
            expiredToken -> {
                throw AuthorizationException.ExpiredToken(
                    stage,
                    "EXPIRED TOKEN! Description = ${problemResponse.description}. Срок жизни токена <urn:ietf:params:oauth:grant-type:device_code> истек.",
                    true,
                    403,
                )
            }

            else -> {
                // GET_INITIAL_TOKENS is not in the non-critical set, so exhaustion here is
                // critical.
                throwServiceUnavailable(
                    stage,
                    status,
                    problemResponse,
                )
            }
        }
    }

    /**
     * Table for VERIFY. Besides the error code, it reads the first authenticator entry for
     * remaining attempts and blocking time. Only the two authenticator body types or a parsed
     * error body can supply that entry.
     */
    private fun handleVerifyError(
        status: Int,
        problemResponse: ProblemResponse,
    ) {
        val stage = AuthorizationStage.VERIFY
        val err = problemResponse.error?.code
        // 900 is used when there is no authenticator list, the list is empty, or its first entry
        // has no blockingTime. The value is passed only to AttemptsLimitReached.
        val blockingTime = problemResponse.authenticator?.firstOrNull()?.blockingTime ?: 900
        // This defaults to 0 under the same conditions as the blocking time, which keeps
        // failedAttempt false.
        val attemptsRemaining = problemResponse.authenticator?.firstOrNull()?.attemptsRemaining ?: 0
        val invalidRequest =
            intArrayOf(400).isStatusAllowed(status) && err.equals("invalid_request", ignoreCase = true)
        // A blank or missing code counts as frod only on an exact 400.
        val frod =
            status == 400 && (err.isNullOrBlank())
        val denied =
            intArrayOf(403).isStatusAllowed(status) && err.equals("denied", ignoreCase = true)
        // This flag matches a 401, or a 200 carrying an error, when the code is blank or missing.
        // Together with the frod check, a blank code therefore means frod on 400, unauthorized on
        // 401 or 200, and the countdown on any other status.
        val unauthorized =
            intArrayOf(401).isStatusAllowed(status) && (err.isNullOrBlank())
        val noScheme =
            intArrayOf(403).isStatusAllowed(status) && err.equals("no_scheme", ignoreCase = true)
        val noAuthenticator =
            intArrayOf(404).isStatusAllowed(status) && err.equals("no_authenticator", ignoreCase = true)
        // invalid_credentials counts as a failed attempt only while attempts remain. Example: 403,
        // invalid_credentials and attemptsRemaining 2 throws FailedAttempt carrying 2. The same
        // response with 0 remaining, or with no authenticator data, matches no flag and goes to
        // throwServiceUnavailable.
        val failedAttempt =
            intArrayOf(403).isStatusAllowed(status) && err.equals(
                "invalid_credentials", ignoreCase = true,
            ) && (attemptsRemaining > 0)
        val attemptsLimitReached =
            intArrayOf(403).isStatusAllowed(status) && err.equals("attempts_limit_reached", ignoreCase = true)
        val suspiciousTransactionDeny =
            intArrayOf(403).isStatusAllowed(status) && err.equals(
                "suspicious_transaction_deny", ignoreCase = true,
            )
        val suspiciousTransactionBlock =
            intArrayOf(403).isStatusAllowed(status) && err.equals(
                "suspicious_transaction_block_user", ignoreCase = true,
            )

        // The first true flag decides the exception, and the flags exclude one another.
        when {
            invalidRequest -> {
                throwInvalidRequest(
                    stage,
                    "INVALID REQUEST! Description = ${problemResponse.description}." +
                            " Вероятно, отсутствует обязательный параметр в запросе.",
                )
            }

            frod -> {
                throwFrodMonitoring(
                    stage,
                    "FROD MONITORING ERROR! Description = ${problemResponse.description}.",
                )
            }

            denied -> {
                throwDenied(
                    stage,
                    "DENIED! Description = ${problemResponse.description}.",
                )
            }

            // The message states that the body is absent. The flag itself only checks that the
            // code is blank or missing.
            unauthorized -> {
                throw AuthorizationException.Unauthorized(
                    stage,
                    "UNAUTHORIZED! Не удалось авторизовать источник запроса. Тело ответа отсутствует.",
                    401,
                )
            }

            noScheme -> {
                throw AuthorizationException.NoScheme(
                    stage,
                    "NO SCHEME! Description = ${problemResponse.description}. Запрос не может быть выполнен" +
                            " из-за ограничений доступа к ресурсу для пользователя или системы-источника запроса.",
                    403,
                )
            }

            // NoAuthenticator is given true here, while GET_AUTHENTICATOR passes false.
            noAuthenticator -> {
                throw AuthorizationException.NoAuthenticator(
                    stage,
                    "NO AUTHENTICATOR! Description = ${problemResponse.description}." +
                            " Запрашиваемый ресурс не найден.",
                    true,
                    404,
                )
            }

            // The exception carries the remaining count, which is always at least 1 on this path.
            failedAttempt -> {
                throw AuthorizationException.FailedAttempt(
                    stage,
                    "FAILED ATTEMPT! Description = ${problemResponse.description}. " +
                            "Attempts left = $attemptsRemaining. Код авторизации введен неверно.",
                    attemptsRemaining,
                    403,
                )
            }

            // Only this table passes a blocking time to AttemptsLimitReached: either the value
            // from the first authenticator entry or the default 900.
            attemptsLimitReached -> {
                throw AuthorizationException.AttemptsLimitReached(
                    stage,
                    "ATTEMPTS LIMIT REACHED! Description = ${problemResponse.description}." +
                            " Попытки входа исчерпаны. Аккаунт заблокирован.",
                    403,
                    blockingTime,
                )
            }

            // isChangeApp is false, as in the refresh/SSO table.
            suspiciousTransactionDeny -> {
                throwSuspiciousTransactionDeny(
                    stage,
                    "SUSPICIOUS TRANSACTION DENY! Description = ${problemResponse.description}.",
                    problemResponse.description,
                    isChangeApp = false,
                )
            }

            suspiciousTransactionBlock -> {
                throwSuspiciousTransactionBlock(
                    stage,
                    "SUSPICIOUS TRANSACTION BLOCK USER! Description = ${problemResponse.description}.",
                    problemResponse.description,
                    isChangeApp = false,
                )
            }

            else -> {
                // VERIFY is in the non-critical set, so when the shared budget runs out the
                // ServiceNotAvailable thrown here is not critical.
                throwServiceUnavailable(
                    stage,
                    status,
                    problemResponse,
                )
            }
        }
    }
}
