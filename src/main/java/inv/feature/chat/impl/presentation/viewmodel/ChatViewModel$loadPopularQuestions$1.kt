package inv.feature.chat.impl.presentation.viewmodel
