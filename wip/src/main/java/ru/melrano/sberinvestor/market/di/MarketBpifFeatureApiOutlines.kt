package ru.melrano.sberinvestor.market.di

/**
 * Moved unchanged out of MarketBpifFeatureApi's module list: the BPIF filter API module does not
 * compile yet (the filter chain is still listed), and fund.FundDependencyModule exists nowhere in
 * the tree, nor under another name. They go back into the list when they compile.
 */
internal val marketBpifFeatureApiMovedDependencies = """
            MarketBpifFilterFeatureApi.instance,
            FundDependencyModule
"""
