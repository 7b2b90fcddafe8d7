package agreement

/** DiModule under the name that the first commit's imports give it. */
typealias AgreementSlices = app.di.module.DiModule
