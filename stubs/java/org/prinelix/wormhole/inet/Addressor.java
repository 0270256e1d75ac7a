// Stand-in for org.prinelix.wormhole (the maker's RPC library, not available): where the
// client connects.
package org.prinelix.wormhole.inet;

public interface Addressor {
    String getHost();

    int getPort();

    /** Connect and read timeout in milliseconds. */
    int getTimeout();
}
