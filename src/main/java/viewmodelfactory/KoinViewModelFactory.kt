package viewmodelfactory

/** KoinViewModelFactory under the name that the first commit's imports give it. */
typealias KoinViewModelFactory = org.koin.androidx.viewmodel.factory.KoinViewModelFactory
