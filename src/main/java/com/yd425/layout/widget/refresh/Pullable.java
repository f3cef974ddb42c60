/*
 * Implemented by views to report whether a pull down or a pull up may start.
 */
package com.yd425.layout.widget.refresh;

public interface Pullable {
    public boolean canPullDown();
     boolean canPullUp();
}
