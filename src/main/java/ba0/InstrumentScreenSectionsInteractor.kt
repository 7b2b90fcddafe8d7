package ba0

/** InstrumentScreenSectionsInteractor under the name that the first commit's imports give it. */
typealias InstrumentScreenSectionsInteractor = instrumentdomain.InstrumentScreenSectionsInteractor
