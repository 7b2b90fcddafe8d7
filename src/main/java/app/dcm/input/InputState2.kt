package app.dcm.input

/** InputState2 under the name that the first commit's imports give it. */
typealias InputState2 = dcm.input.InputState2
