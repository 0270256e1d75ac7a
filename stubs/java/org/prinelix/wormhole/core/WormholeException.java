// Stand-in for org.prinelix.wormhole (the maker's RPC library, not available): a failed call,
// carrying the server's error text or the I/O failure's message.
package org.prinelix.wormhole.core;

public class WormholeException extends RuntimeException {
    public WormholeException(String message) {
        super(message);
    }
}
