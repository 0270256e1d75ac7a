/*
 * Plain title header that uses R.layout.header. It takes its title from the Page through
 * HeaderWithTitleFragment.getTitle().
 */
package com.ixnovio.mugo.fragment;

import com.ixnovio.mugo.R;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.RFragment;

public class HeaderFragment extends HeaderWithTitleFragment {

    public static RFragment getInstance(Page page) {
        HeaderFragment headerFragment = new HeaderFragment();
        headerFragment.setPage(page);
        return headerFragment;
    }

    @Override
    public int getResource() {
        return R.layout.header;
    }

}
