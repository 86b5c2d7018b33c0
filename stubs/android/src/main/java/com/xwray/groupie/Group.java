// Stand-in for Groupie (com.xwray.groupie), a RecyclerView adapter over groups of items, which no
// registry here serves. A Group is a run of adjacent list rows: one Item, or a nesting of groups.
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item getItem(int position);

    /** The item's row within this group, or -1. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
