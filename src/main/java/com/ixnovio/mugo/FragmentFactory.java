/*
 * Static factory that hands out each header, toolbar and tab fragment for a Page, so callers get
 * RFragment instances without naming the concrete fragment classes. Every method only delegates to
 * that fragment class's getInstance, passing the page and any extra arguments unchanged.
 */
package com.ixnovio.mugo;

import android.view.View;

import com.ixnovio.mugo.fragment.AccountFragment;
import com.ixnovio.mugo.fragment.BackableEditHeaderFragment;
import com.ixnovio.mugo.fragment.BackableHeaderFragment;
import com.ixnovio.mugo.fragment.HeaderFragment;
import com.ixnovio.mugo.fragment.LivesFragment;
import com.ixnovio.mugo.fragment.TitleHeaderFragment;
import com.ixnovio.mugo.fragment.ToolbarFragment;
import com.ixnovio.mugo.fragment.VideosFragment;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.RFragment;

public class FragmentFactory {

    public static RFragment getHeaderFragment(Page page) {
        return HeaderFragment.getInstance(page);
    }

    public static RFragment getToolbarFragment(Page page) {
        return ToolbarFragment.getInstance(page);
    }

    public static RFragment getBackableHeaderFragment(Page page) {
        return BackableHeaderFragment.getInstance(page);
    }

    /**
     * Passes rightText and listener through with the page; nothing is checked for null here.
     */
    public static RFragment getBackableEditHeaderFragment(Page page, String rightText, View.OnClickListener listener) {
        return BackableEditHeaderFragment.getInstance(page, rightText, listener);
    }

    /**
     * Same delegation with a title string; whether a new or cached fragment comes back is decided
     * by getInstance.
     */
    public static RFragment getTitleHeaderFragment(Page page, String title) {
        return TitleHeaderFragment.getInstance(page, title);
    }

    public static RFragment getLivesFragment(Page page) {
        return LivesFragment.getInstance(page);
    }

    public static RFragment getVideosFragment(Page page) {
        return VideosFragment.getInstance(page);
    }

    public static RFragment getAccountFragment(Page page) {
        return AccountFragment.getInstance(page);
    }

}
