// Stand-in for org.prinelix.wormhole (the maker's RPC library, not available): keeps the
// session id the server hands out.
package org.prinelix.wormhole.session;

public interface SessionSerializer {
    void setSession(String sessionId);

    String getSession();
}
