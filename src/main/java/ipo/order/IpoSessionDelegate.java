/*
 * Exposes an IpoOrderService as an IpoRepository by forwarding only the session calls to it.
 * getSession keeps the caller's continuation, and setSessionId passes the value, null included,
 * straight through.
 */
package ipo.order;

import ipo.response.IpoResponse;

import ipo.repository.IpoRepository;

import kotlin.coroutines.Continuation;

public final class IpoSessionDelegate implements IpoRepository {

    public final IpoOrderService source;

    public IpoSessionDelegate(IpoOrderService source) {
        this.source = source;
    }

    @Override
    public Object getSession(Continuation<? super IpoResponse> $completion) {
        return source.getSession($completion);
    }

    @Override
    public void setSessionId(Integer session) {
        source.setSessionId(session);
    }
}
