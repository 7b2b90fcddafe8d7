/*
 * Turns a Throwable into a short code string of the form "attr/error" for error reporting, with an
 * optional stage suffix such as " (/1)". Only an AuthException carries data. Its HTTP status
 * selects attr. Its message, or else the server error code in its args, selects error. Its stage
 * enum's ordinal selects the suffix. Any other Throwable skips every branch and yields
 * "none/null". The method is static and keeps no state.
 */
package app.auth.error;

import androidx.annotation.NonNull;

import inv.feature.auth.error.exception.AuthException;
import inv.feature.auth.error.model.ResponseErrorArgs;

/**
 * Преобразует [Throwable] в типизированный код ошибки.
 */
public final class ErrorCodeMapper {

    /**
     * Преобразует исключение в типизированный код ошибки.
     *
     * @param ex        исключение
     * @param withStage добавить код стадии
     * @return типизированный код ошибки
     */
    @NonNull
    public static String toErrorCode(@NonNull Throwable ex, boolean withStage) {
        // Stays "none" when the exception is not an AuthException or its HTTP code is null, which
        // keeps "no status" apart from an unmapped status ("other").
        String attr = "none";
        // Stays null for non-auth exceptions and for missing args; StringBuilder.append then
        // writes it as the text "null", e.g. "none/null".
        String error = null;

        if (ex instanceof AuthException) {
            AuthException authEx = (AuthException) ex;
            if (authEx.getHttpCode() != null) {
                // Example: HTTP 404 gives "27" and 418 gives "other".
                attr = switch (authEx.getHttpCode().intValue()) {
                    case 401 -> "24";
                    case 403 -> "26";
                    case 404 -> "27";
                    case 503 -> "55";
                    case 500 -> "52";
                    case 400 -> "23";
                    default -> "other";
                };
            }

            // A null message is matched as the empty string and so lands in default. The five
            // known messages take precedence, so a message of "timeout_exception" gives "6"
            // whatever server code the args hold.
            error = switch (ex.getMessage() != null ? ex.getMessage() : "") {
                case "timeout_exception" -> "6";
                case "nonce_or_aud_dont_match" -> "27";
                case "states_dont_match" -> "26";
                case "Sbol_auth_code_error" -> "30";
                case "srp_R_dont_match" -> "28";
                default -> {
                    // Falls back to the server error code carried in the exception's args; a
                    // missing args, error or code gives null rather than "other".
                    ResponseErrorArgs args = authEx.getArgs();
                    if (args != null && args.getError() != null) {
                        String code = args.getError().getCode();
                        if (code != null) {
                            yield switch (code) {
                                case "invalid_request" -> "1";
                                case "invalid_client" -> "2";
                                case "unauthorized_client" -> "3";
                                case "invalid_grant" -> "4";
                                case "expired_token" -> "5";
                                case "denied" -> "7";
                                case "user_authentication_required" -> "8";
                                case "register_error" -> "9";
                                case "user_channel_blocked" -> "10";
                                case "user_is_blocked" -> "11";
                                case "service_unavailable" -> "12";
                                case "register_block" -> "13";
                                case "verification_error" -> "14";
                                case "attempts_limit_reached" -> "15";
                                case "invalid_credentials" -> "16";
                                case "internal_server_error" -> "17";
                                case "no_authenticator" -> "18";
                                case "no_scheme" -> "19";
                                case "operation_is_unavailable" -> "20";
                                case "invalid_authenticator" -> "21";
                                case "authenticator_is_blacklisted" -> "22";
                                case "authenticator_is_reused" -> "23";
                                case "unsupported_response_type" -> "24";
                                case "invalid_scope" -> "25";
                                // The two suspicious-transaction codes use an "fm_" prefix instead
                                // of a plain number.
                                case "suspicious_transaction_block_user" -> "fm_2";
                                case "suspicious_transaction_deny" -> "fm_1";
                                case "enter_limit_reached" -> "29";
                                // Any code not listed, including an empty string, maps to "other".
                                default -> "other";
                            };
                        }
                    }
                    yield null;
                }
            };
        }

        StringBuilder errorStrBuilder = new StringBuilder();
        errorStrBuilder.append(attr).append("/").append(error);
        // The suffix is added only on request and only for AuthException. Example: HTTP 401,
        // message "states_dont_match" and stage ordinal 2 give "24/26 (/1)".
        if (withStage && ex instanceof AuthException) {
            // код стадии по порядковому номеру значения стадии
            switch (((AuthException) ex).getStage().ordinal()) {
                // Codes follow the declaration position of the stage constants, so reordering or
                // inserting constants changes the reported codes with no compile error.
                case 0:
                    errorStrBuilder.append(" (/10)");
                    break;
                case 1:
                    errorStrBuilder.append(" (/4)");
                    break;
                case 2:
                    errorStrBuilder.append(" (/1)");
                    break;
                case 3:
                    errorStrBuilder.append(" (/2)");
                    break;
                case 4:
                    errorStrBuilder.append(" (/3)");
                    break;
                case 5:
                    errorStrBuilder.append(" (/5)");
                    break;
                // Ordinals 6 to 8 share "/6", and ordinals 11 to 13 share "/9".
                case 6:
                case 7:
                case 8:
                    errorStrBuilder.append(" (/6)");
                    break;
                case 9:
                    errorStrBuilder.append(" (/7)");
                    break;
                case 10:
                    errorStrBuilder.append(" (/8)");
                    break;
                case 11:
                case 12:
                case 13:
                    errorStrBuilder.append(" (/9)");
                    break;
                case 14:
                    errorStrBuilder.append(" (/11)");
                    break;
                // Ordinals above 14 get an empty stage code, " (/)".
                default:
                    errorStrBuilder.append(" (/)");
            }
        }

        return errorStrBuilder.toString();
    }
}
