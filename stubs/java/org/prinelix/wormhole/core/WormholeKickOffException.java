// Stand-in for org.prinelix.wormhole (the maker's RPC library, not available): the session was
// kicked off by the server.
package org.prinelix.wormhole.core;

public class WormholeKickOffException extends WormholeException {
    public WormholeKickOffException(String message) {
        super(message);
    }
}
