// Plain stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo (the chat an IM
// screen opens; passed as a Serializable extra). IM UI kit not served; members the app calls only.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.DraftInfo;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String groupType;
    private String id;
    private String chatName;
    private DraftInfo draft;

    public void setType(int type) {
        this.type = type;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }
}
