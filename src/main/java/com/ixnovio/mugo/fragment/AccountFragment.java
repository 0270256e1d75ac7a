/*
 * Builds the account page: a list filled by AccountAdapter under a title header. The list is set
 * up once the activity exists. It is rebuilt through refresh() on start and after each login
 * change. The meaning of a row tap is decided when the tap happens, from the login state in
 * Session. When logged in, row 1 opens the about web page and row 3 logs out. When logged out, row
 * 2 opens the about web page.
 */
package com.ixnovio.mugo.fragment;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnovio.mugo.FragmentFactory;
import com.ixnovio.mugo.PageFactory;
import com.ixnovio.mugo.R;
import com.ixnovio.mugo.WAP;
import com.ixnovio.mugo.fragment.adapter.AccountAdapter;
import com.ixnovio.mugo.message.NotificationType;
import com.ixnovio.mugo.provider.network.whp.RPC;
import com.ixnovio.mugo.storage.Session;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.app.RFragment;
import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.Receiver;
import org.prinelix.relativity.task.AbstractCallback;

public class AccountFragment extends RFragment {

    private ListView mListView;
    private AccountAdapter mAdapter;

    /**
     * Every fragment in this package is created this way: a static factory attaches the Page
     * before the framework uses the fragment.
     */
    public static RFragment getInstance(Page page) {
        AccountFragment accountFragment = new AccountFragment();
        accountFragment.setPage(page);
        return accountFragment;
    }

    @Override
    public int getResource() {
        return R.layout.account;
    }

    @Override
    protected void doCreateView() {
        // The view is looked up here so that it exists before doActivityCreated, which attaches
        // the adapter to it.
        mListView = (ListView) this.findViewById(R.id.accounts);
    }

    @Override
    protected void doActivityCreated() {
        // Any USER_LOGIN_CHANGED notification rebuilds the rows through refresh().
        this.addReceiver(new Receiver() {
            @Override
            public void handler(Notification message) {
                AccountFragment.this.refresh();
            }

            @Override
            public int getNotificationType() {
                return NotificationType.USER_LOGIN_CHANGED;
            }
        });

        // The adapter must be set before refresh() runs, because refresh() calls
        // notifyDataSetChanged on it.
        mAdapter = new AccountAdapter(this.getActivity());
        mListView.setAdapter(mAdapter);
        this.refresh();
    }

    /**
     * Puts a fresh click listener on the list and tells the adapter to redraw its rows for the
     * current login state.
     */
    private void refresh() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the row layout differs depending on whether the user is logged in
                if (Session.isLogined()) {
                    if (position == 1) {
                        PageSwitcher.toPage(PageFactory.getWebViewPage("关于我们", "http://app.example/about.htm"));
                    } else if (position == 3) {
                        // The logout result is not used here. The list only changes when the
                        // USER_LOGIN_CHANGED receiver calls refresh().
                        RPC.logout(new AbstractCallback<WAP.LocalUser>() {
                            @Override
                            public void doSuccess(WAP.LocalUser result) {

                            }
                        });
                    }
                } else {
                    if (position == 2) {
                        PageSwitcher.toPage(PageFactory.getWebViewPage("关于我们", "http://app.example/about.htm"));
                    }
                }
            }
        });

        // Makes the adapter read its rows again, so the list shows the layout for the current
        // login state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Pair<Integer, RFragment>> getSubFragments() {
        List<Pair<Integer, RFragment>> fragmentList = new ArrayList<Pair<Integer, RFragment>>();
        // Places a title header with a fixed title in the R.id.header container.
        fragmentList.add(new Pair<Integer, RFragment>(R.id.header, FragmentFactory.getTitleHeaderFragment(this.getPage(), "我的")));
        return fragmentList;
    }

}
