/*
 * Five market scope kinds, with @Keep keeping them through code shrinking.
 */
package ru.melrano.sberinvestor.market.di

import androidx.annotation.Keep

@Keep
enum class MarketScopeType {
  Stock, Bond, Fund, Bpif,DifficultInstruments
}
