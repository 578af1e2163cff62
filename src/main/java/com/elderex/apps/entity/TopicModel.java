/*
 * Holds a topic's id, icon and name. '[', ']' and backspace characters are stripped from the name
 * on construction or in setTopicName, and getTopicName shows the name wrapped in '#' marks.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class TopicModel implements Serializable {

    private String topicID;
    private String topicName;
    private String topicIcon;

    /**
     * topicName must be non-null because replace is called on it; "[news]" is stored as "news".
     */
    public TopicModel(String topicName,String topicID,String topicIcon) {
        topicName = topicName.replace("[","");
        topicName = topicName.replace("]","");
        topicName = topicName.replace("\b","");

        this.topicName = topicName;
        this.topicID = topicID;
        this.topicIcon = topicIcon;
    }
    public TopicModel() {

    }

    public String getTopicID() {
        return topicID;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    /**
     * A stored "news" comes back as "#news#". A name that already starts with '#', such as
     * "#news", is returned unchanged, and a null name gives "".
     */
    public String getTopicName() {
        if (topicName==null){
            return "";
        }
        if (topicName.startsWith("#")){
            return topicName;
        }
        return "#" + topicName + "#";
    }

    /**
     * Strips every '#' and needs a non-null name.
     */
    public String getTopicNameReal() {
        return topicName.replace("#","");
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }


    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public void setTopicName(String topicName) {
        topicName = topicName.replace("[","");
        topicName = topicName.replace("]","");
        topicName = topicName.replace("\b","");
        this.topicName = topicName;
    }

    @Override
    public String toString() {
        return topicName;
    }
}
