package inv.library.auth.impl.data.model
