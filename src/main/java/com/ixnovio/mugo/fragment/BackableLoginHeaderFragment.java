/*
 * Same header behaviour as BackableHeaderFragment, with the backable_login_header layout. That
 * layout must also contain R.id.backClickable for the inherited back listener. The two lifecycle
 * overrides only call the parent.
 */
package com.ixnovio.mugo.fragment;

import com.ixnovio.mugo.R;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.RFragment;

/**
 * 带有返回按钮的页头部
 */
public class BackableLoginHeaderFragment extends BackableHeaderFragment {

    public static RFragment getInstance(Page page) {
        BackableLoginHeaderFragment fragment = new BackableLoginHeaderFragment();
        fragment.setPage(page);
        return fragment;
    }

    @Override
    public int getResource() {
        return R.layout.backable_login_header;
    }

    @Override
    protected void doCreateView() {
        super.doCreateView();
    }

    @Override
    protected void doActivityCreated() {
        super.doActivityCreated();
    }

}
