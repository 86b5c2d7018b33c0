// Stand-in for Groupie (com.xwray.groupie): a header group whose children are shown below it only
// while the group is expanded; toggling inserts or removes their rows.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup extends NestedGroup {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded;

    public ExpandableGroup(Group expandableItem) {
        parent = expandableItem;
        parent.registerGroupDataObserver(this);
        // A header that is not an ExpandableItem is simply not told its group here, whereas
        // Groupie's own constructor casts the header to ExpandableItem and so fails on one.
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    @Override
    protected int getGroupCount() {
        return expanded ? 1 + children.size() : 1;
    }

    @Override
    protected Group getGroup(int index) {
        return index == 0 ? parent : children.get(index - 1);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            toggle();
        }
    }

    public void onToggleExpanded() {
        toggle();
    }

    public void toggle() {
        int childRows = getItemCount() - parent.getItemCount();
        expanded = !expanded;
        if (expanded) {
            notifyItemRangeInserted(parent.getItemCount(), getItemCount() - parent.getItemCount());
        } else {
            notifyItemRangeRemoved(parent.getItemCount(), childRows);
        }
    }

    public void add(Group group) {
        add(children.size(), group);
    }

    public void add(int index, Group group) {
        int start = index < children.size() ? getItemCountBefore(children.get(index)) : getItemCount();
        children.add(index, group);
        group.registerGroupDataObserver(this);
        if (expanded) {
            notifyItemRangeInserted(start, group.getItemCount());
        }
    }

    public void remove(Group group) {
        int start = getItemCountBefore(group);
        if (!children.remove(group)) return;
        group.unregisterGroupDataObserver(this);
        if (start >= 0) {
            notifyItemRangeRemoved(start, group.getItemCount());
        }
    }
}
