// Plain stand-in for TUIKit's chat view com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout (IM UI kit,
// not served; no IM service here). A FrameLayout that shows the name of the chat it is given.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatLayout extends FrameLayout {
    private TextView titleView;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initDefault() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        initDefault();
        titleView.setText(chatInfo == null ? "" : chatInfo.getChatName());
    }
}
