// Stand-in for Groupie (com.xwray.groupie): what a group tells its parent (a group or the adapter)
// when its rows change, in positions within that group.
package com.xwray.groupie;

public interface GroupDataObserver {

    void onChanged(Group group);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemRangeChanged(Group group, int positionStart, int itemCount);
}
