// Moved unchanged out of IboOrderResultFragment.kt so that the order result screen could join the
// build. Not compiled. Goes back when what it calls compiles: nothing in the tree holds
// system.SystemUi, and neither its callers nor its name tell which window setting it makes.
//
// The import, from the top of the file:
import system.SystemUi

// The first statement of onViewCreated, before `val header = binding.header`:
        SystemUi.setup(this, false)
