/*
 * Turns a profile account record from the data layer into a domain list item. IIA and brokerage
 * records become open-account items, with the type converted and with name, number, status text,
 * colour and balance. Closed records become closed-account items with a fixed CLOSED type. A null
 * record or any other type gives null. The index goes unchanged into either item.
 */
package profile

import inv.feature.profile.impl.data.model.ProfileAccountItemTypeDto
import inv.feature.profile.impl.data.model.initial.ProfileAccountItemDto
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.feature.profile.impl.domain.model.ProfileAccountSnackbarInfo
import inv.feature.profile.impl.domain.model.ProfileAccountType

class ProfileAccountMapper(
    private val typeMapper: ProfileAccountTypeConverter,
) {
    fun mapItem(dtoItem: ProfileAccountItemDto?, index: Int): ProfileAccountItem? {
        return when {
            // Because of the safe calls, a null dtoItem fails every branch and ends at the null
            // result. Inside each branch, smart casts let the body use dtoItem as non-null.
            dtoItem?.type == ProfileAccountItemTypeDto.IIA ||
                    dtoItem?.type == ProfileAccountItemTypeDto.BROKERAGE -> {

                val id = dtoItem.name
                val accountType: ProfileAccountType = typeMapper.convert(dtoItem.type)
                // Missing text fields become empty strings, so the item carries no nulls for them.
                val bankName = dtoItem.status?.statusDescription.orEmpty()
                val isCurrent = dtoItem.isCurrent
                // editableName is compared with true, so a null counts as not editable.
                val canChangeName = dtoItem.editableName == true
                val accountNumber = dtoItem.agreementNumber.orEmpty()
                val statusText = dtoItem.status?.name.orEmpty()
                val statusColor = dtoItem.status?.style.orEmpty()
                val balance = dtoItem.figures.orEmpty()

                // The snackbar is optional. When it is present, its title, image style and image
                // value go into the info in that argument order.
                val snackbarInfo: ProfileAccountSnackbarInfo? = when {
                    dtoItem.snackbar != null -> {
                        val snackbarDto = dtoItem.snackbar
                        val imageUrl = snackbarDto.image.value
                        // A missing image style becomes an empty string, the same as in the closed
                        // branch.
                        val imageType = snackbarDto.image.style ?: ""

                        ProfileAccountSnackbarInfo(
                            snackbarDto.title,
                            imageType,
                            imageUrl,
                        )
                    }
                    else -> null
                }
                // isCurrent, snackbar and accountNumber are named in their own positions, so the
                // positional arguments around them still line up with the constructor's order.
                ProfileAccountItem.ProfileOpenAccountItem(
                    index,
                    id,
                    accountType,
                    bankName,
                    isCurrent = isCurrent,
                    canChangeName,
                    snackbar = snackbarInfo,
                    accountNumber = accountNumber,
                    statusText,
                    statusColor,
                    balance,
                )
            }
            dtoItem?.type == ProfileAccountItemTypeDto.CLOSED -> {

                // Closed items carry no name, number or status, and their type is set directly
                // instead of going through the converter.
                val accountType: ProfileAccountType = ProfileAccountType.CLOSED
                val bankName = dtoItem.status?.statusDescription.orEmpty()
                val isCurrent = dtoItem.isCurrent
                val balance = dtoItem.figures.orEmpty()

                val snackbarInfo: ProfileAccountSnackbarInfo? = when {
                    dtoItem.snackbar != null -> {
                        val snackbarDto = dtoItem.snackbar
                        val imageUrl = snackbarDto.image.value
                        val imageType: String = snackbarDto.image.style.orEmpty()

                        ProfileAccountSnackbarInfo(
                            snackbarDto.title,
                            imageType,
                            imageUrl,
                        )
                    }
                    else -> null
                }
                ProfileAccountItem.ProfileClosedAccountsItems(
                    index,
                    accountType,
                    bankName,
                    isCurrent = isCurrent,
                    snackbar = snackbarInfo,
                    balance,
                )
            }
            else -> null
        }
    }
}
