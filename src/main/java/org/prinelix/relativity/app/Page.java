/*
 * Adds page-level hooks, each an empty default for subclasses. doCreateView and doActivityCreated
 * run the RFragment step first and then the page hook, and onStart and onResume do the same after
 * super. onPause runs doPagePause before super, so page pause work happens while the fragment is
 * still resumed.
 */
package org.prinelix.relativity.app;

/**
 * A fragment shown as a whole page in the container getPageResource(), with page hooks.
 */
public abstract class Page extends RFragment {

    public abstract int getPageResource();

    public String getTitle() {
        return null;
    }

    /**
     * A page is its own page, so RFragment code asking for getPage gets this.
     */
    @Override
    public Page getPage() {
        return this;
    }

    protected void doPageCreateView() {
    }

    protected void doPageActivityCreated() {
    }

    protected void doPageStart() {
    }

    protected void doPagePause() {
    }

    protected void doPageResume() {
    }

    @Override
    protected void doCreateView() {
        super.doCreateView();
        doPageCreateView();
    }

    @Override
    protected void doActivityCreated() {
        super.doActivityCreated();
        doPageActivityCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        doPageStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        doPageResume();
    }

    @Override
    public void onPause() {
        doPagePause();
        super.onPause();
    }
}
