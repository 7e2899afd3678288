// Stand-in for MobTools' scrollable-view marker type.
package com.mob.tools.gui;

public interface ScrollListener {
}
