package plot

/** ChartFrame under the name that the first commit's imports give it. */
typealias ChartFrame = chart.params.ChartFrame
