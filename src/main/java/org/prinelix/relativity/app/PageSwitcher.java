package org.prinelix.relativity.app;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Page navigation in the root activity's fragment manager. Every page shown over another one is
 * a back stack entry; back() pops one, or finishes the activity when there is none.
 */
public class PageSwitcher {

    /** the container of the last page shown */
    private static int container;

    private static FragmentManager manager() {
        return ActivityManager.getRootFragmentActivity().getSupportFragmentManager();
    }

    /**
     * Shows the page with nothing to return to.
     */
    public static void goNoStackPage(Page page) {
        FragmentManager fm = manager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        show(fm, page).commitAllowingStateLoss();
    }

    /**
     * Shows the page over the current one, so that back() returns to it; a TOPEST page
     * clears the pages behind, and a NOINSTACK page is left without stacking it.
     */
    public static void toPage(Page page) {
        if (Contexts.get().getFlag(page) == Contexts.PageFlag.TOPEST) {
            goNoStackPage(page);
            return;
        }
        FragmentManager fm = manager();
        Page current = (Page) fm.findFragmentById(page.getPageResource());
        FragmentTransaction ft = show(fm, page);
        if (current != null && Contexts.get().getFlag(current) != Contexts.PageFlag.NOINSTACK) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public static void back() {
        FragmentManager fm = manager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityManager.getRootFragmentActivity().finish();
        }
    }

    /**
     * Steps back n pages, if the current page is still one of clazz (it may have been left
     * already, say while a request was running).
     */
    public static void back(Class<? extends Page> clazz, int n) {
        FragmentManager fm = manager();
        if (!clazz.isInstance(fm.findFragmentById(container))) {
            return;
        }
        int count = fm.getBackStackEntryCount();
        if (n > count) {
            ActivityManager.getRootFragmentActivity().finish();
        } else {
            fm.popBackStack(fm.getBackStackEntryAt(count - n).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private static FragmentTransaction show(FragmentManager fm, Page page) {
        container = page.getPageResource();
        return fm.beginTransaction().replace(container, page);
    }
}
