package ipoconfigimpl

import ipoconfig.ConfigProvider
import ipoconfig.IpoFeatureToggles

/** The IPO configuration over the feature's switches. */
class ConfigProviderImpl(val toggles: IpoFeatureToggles) : ConfigProvider
