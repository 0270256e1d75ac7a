/*
 * Reports the logined flag of the WAP.LocalUser that House.get returns.
 */
package com.ixnovio.mugo.storage;

import com.ixnovio.mugo.WAP;

import org.prinelix.relativity.storage.House;

public class Session {

    public static boolean isLogined() {
        return House.get(WAP.LocalUser.class).getLogined();
    }

}
