/*
 * Title header whose text is given at creation instead of being read from the Page. This works by
 * overriding getTitle(). A null title leaves the layout's text unchanged.
 */
package com.ixnovio.mugo.fragment;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.RFragment;

public class TitleHeaderFragment extends HeaderFragment {

    private String title;

    public static RFragment getInstance(Page page, String title) {
        TitleHeaderFragment titleHeaderFragment = new TitleHeaderFragment();
        titleHeaderFragment.setPage(page);
        titleHeaderFragment.title = title;
        return titleHeaderFragment;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

}
