/*
 * Page header with a title, a back control and an edit button. getInstance stores the right-hand
 * text and the edit listener on the fragment, and doActivityCreated applies them to views found in
 * doCreateView. Each override calls super first, so the title view inherited from
 * HeaderWithTitleFragment is found and filled before this class sets up its own views.
 */
package com.ixnovio.mugo.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixnovio.mugo.R;

import org.prinelix.relativity.app.Page;
import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.app.RFragment;

/**
 * 带有编辑按钮和返回按钮的页头部
 */
public class BackableEditHeaderFragment extends HeaderWithTitleFragment {

    private String rightText;
    private View.OnClickListener listener;

    private TextView mRightTextView;
    private View backClickable;
    private View editBtn;

    public static RFragment getInstance(Page page, String rightText, View.OnClickListener listener) {
        BackableEditHeaderFragment fragment = new BackableEditHeaderFragment();
        fragment.setPage(page);
        // Kept in fields until doActivityCreated, because the views do not exist yet when the
        // factory runs.
        fragment.rightText = rightText;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getResource() {
        return R.layout.backable_edit_header;
    }

    @Override
    protected void doCreateView() {
        // Calling super first lets the base class find the title view in this layout.
        super.doCreateView();
        backClickable = findViewById(R.id.backClickable);
        editBtn = findViewById(R.id.headerEditBtn);
        mRightTextView = findTextViewById(R.id.rightTextView);
    }

    @Override
    protected void doActivityCreated() {
        super.doActivityCreated();

        backClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the back area returns to the previous page.
                PageSwitcher.back();
            }
        });
        mRightTextView.setText(rightText);
        // The caller's listener is attached to the edit button, not to the text view that shows
        // rightText.
        editBtn.setOnClickListener(listener);
    }

}
