/*
 * Stand-in for Crosswalk's XWalkResourceClient (see XWalkView): the load progress a view reports.
 */
package org.xwalk.core;

public class XWalkResourceClient {
    public XWalkResourceClient(XWalkView view) {
    }

    public void onProgressChanged(XWalkView view, int progressInPercent) {
    }
}
