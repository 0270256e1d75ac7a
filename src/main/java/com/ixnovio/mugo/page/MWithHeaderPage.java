/*
 * Base class for pages that put the plain header fragment from FragmentFactory into R.id.header
 * and pass the page itself to it.
 */
package com.ixnovio.mugo.page;

import android.util.Pair;

import com.ixnovio.mugo.FragmentFactory;
import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.R;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.app.RFragment;

public abstract class MWithHeaderPage extends MPage {

    @Override
    public List<Pair<Integer, RFragment>> getSubFragments() {
        List<Pair<Integer, RFragment>> list = new ArrayList<>();
        // A fresh header fragment is made on each call.
        list.add(new Pair<Integer, RFragment>(R.id.header, FragmentFactory.getHeaderFragment(MWithHeaderPage.this)));
        return list;
    }
}
