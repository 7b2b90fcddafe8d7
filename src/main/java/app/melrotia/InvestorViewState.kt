package app.melrotia

data class InvestorViewState(
    val title: String,
    val instruments: List<InstrumentViewObject.InstrumentWithPriceCollectionVO>,
    val moreInstrumentCount: Int,
    val filteringType: String,
)
