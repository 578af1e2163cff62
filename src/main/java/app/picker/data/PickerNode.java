package app.picker.data;

import com.elderex.apps.myViews.picker.view.PickerItem;

import java.util.ArrayList;

/**
 * One administrative division of area.json: province (level 1), city or district, linked to its
 * parent and children.
 */
public class PickerNode implements PickerItem {
    public int id;
    public String name;
    public int level;
    public int parentId;
    public PickerNode parent;
    public ArrayList<PickerNode> children;

    @Override
    public String getText() {
        return name;
    }

    @Override
    public PickerNode getPickerItem() {
        return this;
    }

    @Override
    public ArrayList getChildren() {
        // A null children list yields a new empty list, so adding to the result never attaches a
        // child to this node.
        return children == null ? new ArrayList<>() : children;
    }
}
