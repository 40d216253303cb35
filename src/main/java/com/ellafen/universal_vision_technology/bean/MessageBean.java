/*
 * Represents a message that can serve as an expandable list item for the com.chad adapter library.
 * itemType selects the row layout and also acts as the expand level, and the children are other
 * MessageBean objects.
 */
package com.ellafen.universal_vision_technology.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageBean extends AbstractExpandableItem<MessageBean> implements MultiItemEntity, Serializable {

    public MessageBean(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    /**
     * brief :
     * pushTime : 3
     * isRead : 0
     * id : 2
     * title : test2
     * content :
     * type : 2
     */


    public String brief;
    public String pushTime;
    public String isRead;
    public String id;
    public String title;
    public String content;
    public String type;
    /**
     * Defaults to 1. The field is package-private, so code outside the package changes it through
     * setItemType.
     */
    int itemType = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    /**
     * Returns itemType as the level, so changing the type also changes the expand depth.
     */
    @Override
    public int getLevel() {
        return itemType;
    }

    /**
     * Replaces any existing children with a new list that holds only message.
     */
    public void setSubItem(MessageBean message) {
        List<MessageBean> messages = new ArrayList<>();
        messages.add(message);
        super.setSubItems(messages);
    }

    @Override
    public void setSubItems(List<MessageBean> subItems) {
        super.setSubItems(subItems);
    }
}
