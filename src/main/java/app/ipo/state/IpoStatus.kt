package app.ipo.state

/** IpoStatus under the name that the first commit's imports give it. */
typealias IpoStatus = inv.feature.ipo.info.impl.data.models.response.IpoStatus
