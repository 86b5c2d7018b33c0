// Stand-in for Groupie (com.xwray.groupie): a RecyclerView adapter over a list of groups, whose
// rows are the groups' items in order. Changes in any group reach the RecyclerView as row changes.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are the held groups' items in order: getItem walks the groups, subtracting each group's
 * size until the position falls inside one, and a group's observer calls are shifted by its first
 * row from getAdapterPosition. Each view holder is made by the item last seen for its view type in
 * getItemViewType. Unlike the library's adapter, this stub has no click listeners, span sizes,
 * addAll or update.
 */
public class GroupieAdapter extends RecyclerView.Adapter<GroupieViewHolder> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    /** For each view type, an item of that type, which makes the view holders for it. */
    private final Map<Integer, Item> itemsByViewType = new HashMap<>();

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    public Item getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < start + size) {
                return group.getItem(position - start);
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Row " + position + " of " + getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        itemsByViewType.put(item.getViewType(), item);
        return item.getViewType();
    }

    @Override
    public GroupieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = itemsByViewType.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return item.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupieViewHolder holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(GroupieViewHolder holder) {
        if (holder.getItem() != null) {
            holder.getItem().unbind(holder);
        }
    }

    public void add(Group group) {
        int start = getItemCount();
        groups.add(group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void remove(Group group) {
        int start = getAdapterPosition(group);
        if (start < 0) return;
        groups.remove(group);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    /** The first row of a group that this adapter holds, or -1. */
    public int getAdapterPosition(Group group) {
        int start = 0;
        for (Group held : groups) {
            if (held == group) {
                return start;
            }
            start += held.getItemCount();
        }
        return -1;
    }

    @Override
    public void onChanged(Group group) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRangeInserted(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRangeRemoved(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) notifyItemRangeChanged(start + positionStart, itemCount);
    }
}
