package plot

/** BindParams under the name that the first commit's imports give it. */
typealias BindParams<T> = chart.params.BindParams<T>
