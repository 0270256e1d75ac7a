/*
 * Narrows getItem to RFragment, so every page this adapter serves has the RFragment view hooks.
 */
package org.prinelix.relativity.app;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A pager adapter over RFragments.
 */
public abstract class RFragmentPagerAdapter extends FragmentPagerAdapter {

    public RFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public abstract RFragment getItem(int position);
}
