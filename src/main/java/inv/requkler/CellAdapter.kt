package inv.requkler

/** RequklerAdapter under the name that the first commit's imports give it. */
typealias CellAdapter = inv.requkler.RequklerAdapter
