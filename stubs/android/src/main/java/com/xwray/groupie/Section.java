// Stand-in for Groupie (com.xwray.groupie): a Section is a list of groups shown one after another.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section extends NestedGroup {

    private final List<Group> children = new ArrayList<>();

    @Override
    protected int getGroupCount() {
        return children.size();
    }

    @Override
    protected Group getGroup(int index) {
        return children.get(index);
    }

    public void add(Group group) {
        add(children.size(), group);
    }

    public void add(int index, Group group) {
        int start = index < children.size() ? getItemCountBefore(children.get(index)) : getItemCount();
        children.add(index, group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void remove(Group group) {
        int start = getItemCountBefore(group);
        if (start < 0) return;
        children.remove(group);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        int count = getItemCount();
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        notifyItemRangeRemoved(0, count);
    }

    /** Shows the given groups in place of the present ones. */
    public void update(Collection<? extends Group> groups) {
        // Groupie's Section.update diffs the old and new items with DiffUtil and reports row-level
        // changes. This one swaps every child and reports one whole change, which GroupieAdapter
        // turns into notifyDataSetChanged.
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        children.addAll(groups);
        for (Group group : children) {
            group.registerGroupDataObserver(this);
        }
        notifyChanged();
    }
}
