/*
 * Video-on-demand list. It loads shows with RPC.getVideos when the activity is created and again
 * on each pull-down, then fills VideosAdapter. A tap opens the player with the show's HTTP
 * address. Unlike the live list, there is no login check and no check that the show is live. Every
 * request, whether it succeeds or fails, ends with onRefreshComplete, so the list never stays in
 * its refreshing state.
 */
package com.ixnovio.mugo.fragment;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnovio.mugo.FragmentFactory;
import com.ixnovio.mugo.MIP;
import com.ixnovio.mugo.PageFactory;
import com.ixnovio.mugo.R;
import com.ixnovio.mugo.fragment.adapter.VideosAdapter;
import com.ixnovio.mugo.provider.network.whp.RPC;
import com.ixnovio.mugo.util.EmptyViews;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.RFragment;
import org.prinelix.relativity.task.AbstractCallback;
import org.prinelix.relativity.task.TaskFailMessage;

public class VideosFragment extends RFragment {

    private PullToRefreshListView mListView;
    private VideosAdapter mAdapter;

    public static RFragment getInstance(Page page) {
        VideosFragment videosFragment = new VideosFragment();
        videosFragment.setPage(page);
        return videosFragment;
    }

    @Override
    public int getResource() {
        return R.layout.refresh_list;
    }

    @Override
    protected void doCreateView() {
        mListView = (PullToRefreshListView) this.findViewById(R.id.list_view);
        // When the adapter has no rows, the list shows the shared empty view.
        mListView.setEmptyView(EmptyViews.getEmptyView());
    }

    @Override
    protected void doActivityCreated() {
        // With this mode, only the pull-down gesture starts a refresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                VideosFragment.this.refresh(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                VideosFragment.this.refresh(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        });

        // The adapter must exist before refresh() runs, because its callbacks write into mAdapter.
        mAdapter = new VideosAdapter(this.getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                MIP.Show show = mAdapter.getItem(position - 1);
                PageFactory.openPlayer(show.getHttpUrl());
            }
        });

        // The first load replaces the adapter's contents, just as a pull-down does.
        this.refresh(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * The mode passed in decides what happens to the result. PULL_FROM_END appends the returned
     * shows to the current rows. Any other mode replaces all rows.
     */
    public void refresh(final PullToRefreshBase.Mode mode) {
        RPC.getVideos(new AbstractCallback<MIP.Shows>() {
            @Override
            public void doSuccess(MIP.Shows result) {
                if (PullToRefreshBase.Mode.PULL_FROM_END.equals(mode)) {
                    mAdapter.addItems(result.getShowsList());
                } else {
                    mAdapter.setData(result.getShowsList());
                }
                // Hides the refreshing header once the new rows are in the adapter.
                mListView.onRefreshComplete();
            }

            @Override
            public void doException(TaskFailMessage message) {
                // Keeps AbstractCallback's default failure handling, then still finishes the
                // refresh so the spinner does not keep running.
                super.doException(message);
                mListView.onRefreshComplete();
            }
        });
    }

    @Override
    public List<Pair<Integer, RFragment>> getSubFragments() {
        List<Pair<Integer, RFragment>> fragmentList = new ArrayList<Pair<Integer, RFragment>>();
        // Places a title header with a fixed title in the R.id.header container.
        fragmentList.add(new Pair<Integer, RFragment>(R.id.header, FragmentFactory.getTitleHeaderFragment(this.getPage(), "点播")));
        return fragmentList;
    }

}
