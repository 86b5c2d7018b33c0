// Stand-in for Groupie (com.xwray.groupie): the view holder of one row, knowing the item bound to it.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    private Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    @SuppressWarnings("unchecked")
    void bind(Item item, int position) {
        this.item = item;
        item.bind(this, position);
    }

    public Item getItem() {
        return item;
    }
}
