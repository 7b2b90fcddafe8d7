package download

/** DownloadFileProviderImpl under the name that the first commit's imports give it. */
typealias DownloadFileProviderImpl = storage.DownloadFileProviderImpl
