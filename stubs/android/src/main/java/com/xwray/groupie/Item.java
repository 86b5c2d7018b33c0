// Stand-in for Groupie (com.xwray.groupie): an Item is one list row. Its layout is its view type,
// its view holder is made from that layout's view, and bind fills the row.
package com.xwray.groupie;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Called when the row's view holder is recycled, to let go of what bind started. */
    public void unbind(VH viewHolder) {
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public int getViewType() {
        return getLayout();
    }

    /** Redraws this item's row. */
    public void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeChanged(this, 0, 1);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Row " + position + " of an item");
        }
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observers.remove(observer);
    }
}
