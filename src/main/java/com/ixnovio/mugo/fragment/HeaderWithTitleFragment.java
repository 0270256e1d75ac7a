/*
 * Base class for headers. It finds the titleText view when the view is created, then writes
 * getTitle() into it once the activity exists. Subclasses change the title by overriding
 * getTitle().
 */
package com.ixnovio.mugo.fragment;

import android.widget.TextView;

import com.ixnovio.mugo.R;

import org.prinelix.relativity.app.RFragment;

public abstract class HeaderWithTitleFragment extends RFragment {

    private TextView titleText;

    @Override
    protected void doCreateView() {
        super.doCreateView();

        titleText = (TextView) findViewById(R.id.titleText);
    }

    @Override
    protected void doActivityCreated() {
        super.doActivityCreated();

        String title = getTitle();
        // If the layout has no titleText view, or the title is null, the text is left as the
        // layout set it.
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
    }

    public String getTitle() {
        return this.getPage().getTitle();
    }

}
