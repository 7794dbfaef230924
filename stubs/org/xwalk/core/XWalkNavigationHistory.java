/*
 * Stand-in for Crosswalk's XWalkNavigationHistory (see XWalkView): the addresses the view loaded.
 */
package org.xwalk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only URLs; Crosswalk's history also offers canGoForward, size and item lookup.
 */
public class XWalkNavigationHistory {
    public enum Direction {
        BACKWARD, FORWARD
    }

    private final XWalkView view;
    private final List<String> urls = new ArrayList<>();
    private int current = -1;

    XWalkNavigationHistory(XWalkView view) {
        this.view = view;
    }

    void add(String url) {
        urls.subList(current + 1, urls.size()).clear();
        urls.add(url);
        current++;
    }

    public boolean canGoBack() {
        return current > 0;
    }

    public void navigate(Direction direction, int steps) {
        current = Math.max(0, Math.min(urls.size() - 1, current + (direction == Direction.BACKWARD ? -steps : steps)));
        view.show(urls.get(current));
    }
}
