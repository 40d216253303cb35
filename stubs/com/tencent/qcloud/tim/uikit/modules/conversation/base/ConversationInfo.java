// Plain stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
// (one conversation of the IM UI kit's list, not served). Members the app reads only.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    private boolean group;
    private String groupType;
    private String id;
    private String title;
    private DraftInfo draft;

    public boolean isGroup() {
        return group;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public DraftInfo getDraft() {
        return draft;
    }
}
