/*
 * Holds one shared integer constant, ANIMATIONING, used as a tag.
 */
package com.ixnovio.mugo;

public class TAGS {
    public static final int ANIMATIONING = -9800;
}
