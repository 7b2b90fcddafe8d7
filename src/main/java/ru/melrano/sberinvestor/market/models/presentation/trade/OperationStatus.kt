package ru.melrano.sberinvestor.market.models.presentation.trade

/** OperationStatus under the name that the first commit's imports give it. */
typealias OperationStatus = inv.feature.nontrade.api.presentation.model.OperationStatus
