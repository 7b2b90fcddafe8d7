package ipoconfig

/** The IPO feature's configuration, registered in the feature's scope; no caller reads it yet. */
interface ConfigProvider
