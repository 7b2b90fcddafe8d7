package ipo.repository

import ipo.response.IpoResponse

/** The IPO session: the market list the session was opened on, and the session id to use. */
interface IpoRepository {
    suspend fun getSession(): IpoResponse

    fun setSessionId(session: Int?)
}
