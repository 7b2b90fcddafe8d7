/*
 * Lists the error screens of the money operations. Each constant bundles the string and drawable
 * ids a screen reads for its title, message, picture and single button, and every constant uses
 * the same warning picture. Listeners pick the action by ordinal, so reordering constants or
 * inserting one before the last changes what a button does.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * An error screen of the money operations: its texts, picture and button text. The click
 * listeners branch on the position of a constant (ErrorActionListener, ErrorActionClickListener):
 * 0, 3 and 4 retry, 1 opens the operations history, 5 and 7 go back.
 */
enum class ErrorVO(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val icon: Int,
    @StringRes val buttonText: Int,
) {
    LOAD_DATA_ERROR(R.string.data_loading_error_title, R.string.data_loading_error_desc, R.drawable.ds_tc_64_warning, R.string.data_loading_error_button),
    CREATE_TRANSFER_ERROR(R.string.briritia_title_operation_result_request_failed, R.string.briritia_message_operation_transfer_failed, R.drawable.ds_tc_64_warning, R.string.ds_close),
    /**
     * Same title as CREATE_TRANSFER_ERROR; only the message differs.
     */
    OPERATION_ERROR(R.string.briritia_title_operation_result_request_failed, R.string.briritia_message_operation_result_request_failed, R.drawable.ds_tc_64_warning, R.string.ds_close),
    INTERNET_CONNECTION_ERROR(R.string.core_no_internet_title, R.string.core_no_internet_desc, R.drawable.ds_tc_64_warning, R.string.core_retry),
    /**
     * Same texts as DEFAULT_ERR0R except the button, which reads retry rather than close.
     */
    NETWORK_ERROR(R.string.error_title_default, R.string.error_message_default, R.drawable.ds_tc_64_warning, R.string.core_retry),
    TRANSFER_UNAVAILABLE_ERROR(R.string.auth_main_service_not_available_title, R.string.briritia_transfer_only_work_days, R.drawable.ds_tc_64_warning, R.string.ds_back),
    DEFAULT_ERR0R(R.string.error_title_default, R.string.error_message_default, R.drawable.ds_tc_64_warning, R.string.ds_close),
    WITHDRAWAL_UNAVAILABLE_ERROR(R.string.auth_main_service_not_available_title, R.string.briritia_withdraw_only_work_days, R.drawable.ds_tc_64_warning, R.string.ds_back),
    /**
     * Its message is the string InputSumCell shows for NOT_ENOUGH_MONEY.
     */
    WITHDRAWAL_CASH_UNAVAILABLE_ERROR(R.string.auth_main_service_not_available_title, R.string.withdraw_dont_have_enouth_money, R.drawable.ds_tc_64_warning, R.string.ds_back),
    /**
     * Ordinal 9, the last; uses the default title with OPERATION_ERROR's message.
     */
    OPERATION_ERROR_NEW(R.string.error_title_default, R.string.briritia_message_operation_result_request_failed, R.drawable.ds_tc_64_warning, R.string.ds_close),
}
