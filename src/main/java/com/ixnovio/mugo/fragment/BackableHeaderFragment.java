/*
 * Page header with a title and a back control. A tap on the back area calls PageSwitcher.back().
 * Any layout used by a subclass must contain R.id.backClickable, because doActivityCreated sets a
 * listener on it without checking for null.
 */
package com.ixnovio.mugo.fragment;

import android.view.View;

import com.ixnovio.mugo.R;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.app.RFragment;

/**
 * 带有返回按钮的页头部
 */
public class BackableHeaderFragment extends HeaderWithTitleFragment {

    private View backClickable;

    public static RFragment getInstance(Page page) {
        BackableHeaderFragment fragment = new BackableHeaderFragment();
        fragment.setPage(page);
        return fragment;
    }

    @Override
    public int getResource() {
        return R.layout.backable_header;
    }

    @Override
    protected void doCreateView() {
        super.doCreateView();
        // Looked up after super so that the title view from the base class is also found.
        backClickable = findViewById(R.id.backClickable);
    }

    @Override
    protected void doActivityCreated() {
        super.doActivityCreated();

        backClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageSwitcher.back();
            }
        });
    }

}
