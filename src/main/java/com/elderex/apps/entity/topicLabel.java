package com.elderex.apps.entity;

/**
 * A label to choose for a new topic; only one is selected at a time.
 */
public class topicLabel {
    private String title;
    /**
     * Labels start unselected. Keeping only one selected is left to the code that calls
     * setSelected.
     */
    private boolean selected = false;

    public topicLabel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
