package com.ixnovio.mugo.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixnovio.mugo.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.RFragment;

/**
 * Bottom bar with three tabs. doActivityCreated collects each tab's label, icon and clickable area
 * into lists, in the same order 0 to 2. It then sends every tab click, with the tab's index, to
 * the TxListener that was set. doSelect changes which tab is shown as current, and it only works
 * after those lists have been filled.
 */
public class ToolbarFragment extends RFragment {

    /**
     * These lists are kept in step: entry i in icons, views and layouts all belong to tab i.
     */
    private ArrayList<View> icons = new ArrayList<View>();
    private ArrayList<TextView> views = new ArrayList<TextView>();
    private ArrayList<TextView> badges = new ArrayList<TextView>();
    private ArrayList<View> layouts = new ArrayList<View>();
    private AtomicInteger messageUnread = new AtomicInteger(0);

    /**
     * Must be set before the first tap, because the click handler calls it without checking for
     * null.
     */
    private TxListener listener;

    public static RFragment getInstance(Page page) {
        ToolbarFragment fragment = new ToolbarFragment();
        fragment.setPage(page);
        return fragment;
    }

    @Override
    public int getResource() {
        return R.layout.toolbar;
    }

    public TxListener getListener() {
        return listener;
    }

    public void setListener(TxListener listener) {
        this.listener = listener;
    }

    /**
     * location must be 0, 1 or 2, and doActivityCreated must already have run; otherwise get()
     * throws. For example, doSelect(1) gives all three labels and icons the normal style, then
     * marks the second tab as current.
     */
    public void doSelect(int location) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setTextAppearance(getActivity(), R.style.style_toolbar);
        }
        for (int i = 0; i < icons.size(); i++) {
            icons.get(i).setSelected(false);
        }

        views.get(location).setTextAppearance(getActivity(), R.style.style_toolbar_cur);
        icons.get(location).setSelected(true);
    }

    @Override
    protected void doActivityCreated() {
        super.doActivityCreated();

        views.add((TextView) this.findViewById(R.id.tv_guid1));
        views.add((TextView) this.findViewById(R.id.tv_guid2));
        views.add((TextView) this.findViewById(R.id.tv_guid3));

        icons.add(this.findViewById(R.id.iv_guid1));
        icons.add(this.findViewById(R.id.iv_guid2));
        icons.add(this.findViewById(R.id.iv_guid3));

        layouts.add(this.findViewById(R.id.lv_guid1));
        layouts.add(this.findViewById(R.id.lv_guid2));
        layouts.add(this.findViewById(R.id.lv_guid3));

        for (int i = 0; i < layouts.size(); i++) {
            // The loop variable is copied into a final local so that each anonymous listener keeps
            // its own tab index.
            final int index = i;
            layouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolbarFragment.this.getListener().onClick(v, index);
                }
            });
        }
    }

    /**
     * Callback for tab taps. index is the tab's position, from 0 to 2.
     */
    public interface TxListener {

        void onClick(View v, int index);

    }

}
