package org.prinelix.relativity.app;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Flags pages for PageSwitcher.
 */
public class Contexts {

    public enum PageFlag {
        /** a root page: nothing stays behind it, back from it leaves */
        TOPEST,
        /** a page that is never returned to */
        NOINSTACK
    }

    private static final Contexts INSTANCE = new Contexts();

    private final Map<Page, PageFlag> flags = new WeakHashMap<Page, PageFlag>();

    public static Contexts get() {
        return INSTANCE;
    }

    public void setFlag(Page page, PageFlag flag) {
        flags.put(page, flag);
    }

    public PageFlag getFlag(Page page) {
        return flags.get(page);
    }
}
