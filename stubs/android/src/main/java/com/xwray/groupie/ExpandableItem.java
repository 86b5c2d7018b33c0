// Stand-in for Groupie (com.xwray.groupie): the header of an ExpandableGroup is told its group, so
// that it can toggle it.
package com.xwray.groupie;

public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup onToggleListener);
}
