package com.ixnovio.mugo;

import org.prinelix.relativity.storage.House;

public class Users {

    public static boolean isLogined() {
        return House.get(WAP.LocalUser.class).getLogined();
    }

}
