package providers

import androidx.compose.runtime.Composable
import app.shimmer.ShimmerConfig

/** The shimmer config of the current theme, for a cell's shimmer registry. */
@Composable
fun rememberConstraintsProvider(): ShimmerConfig = config.rememberShimmerConfig()
