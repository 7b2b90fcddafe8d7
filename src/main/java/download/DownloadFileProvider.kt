package download

/** DownloadFileProvider under the name that the first commit's imports give it. */
typealias DownloadFileProvider = storage.DownloadFileProvider
