/*
 * Base Page whose page resource is the drawer_layout view id.
 */
package com.ixnovio.mugo;

import org.prinelix.relativity.app.Page;

public abstract class MPage extends Page {

    @Override
    public int getPageResource() {
        return R.id.drawer_layout;
    }



}
