/*
 * Chat details screen opened from MesgListAct.openConversation. initEvent reads the ChatInfo
 * stored under "chatInfo" and picks a title. It then passes the ChatInfo to the IM ChatLayout
 * after initDefault. Last, it fills a RecyclerView with three fixed MsgItemBean entries through
 * MsgDetailsAdapter.
 */
package com.ellafen.universal_vision_technology.ui.mine.meglist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.adapter.MsgDetailsAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MsgItemBean;
import com.gyf.barlibrary.ImmersionBar;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 */

public class MsgDetailsAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<MsgItemBean> items = new ArrayList<>();
    MsgDetailsAdapter adapter;
    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    private ChatInfo chatInfo;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        // Asks ImmersionBar for dark status-bar text and icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");

        String name = getIntent().getStringExtra("name");
        // Title rule: mode 1 uses the "name" extra; otherwise the chat name is used, or the
        // "title" extra when no ChatInfo arrived. openConversation sends no "i", so mode is 0 and
        // the chat name is used.
        int mode = getIntent().getIntExtra("i", 0);
        if (mode == 1) {
            getTitleView().setTitle(name);
        } else {
            getTitleView().setTitle(chatInfo == null ? getIntent().getStringExtra("title") : chatInfo.getChatName());
        }
        // initDefault runs before setChatInfo so the layout is set up when it receives the
        // conversation.
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(chatInfo);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list content is fixed text built here, not loaded from the intent or the network.
        MsgItemBean m1 = new MsgItemBean(0, "随着人工智能、物联网、大数据等新技术在安防行业的落地应用，" + "安防产品的更新迭代不断加快，各类新应用层出不穷，同时随着技术、产品的发展，" + "各行各业的应用需求也开始多元化。");
        MsgItemBean m2 = new MsgItemBean(1, "除了安防设备的生产企业。");
        MsgItemBean m3 = new MsgItemBean(1, "从事安防设备和系统的施工、装置、维护和效劳的企业和安防团队是安防行业的重要组成部分。");
        items.add(m1);
        items.add(m2);
        items.add(m3);
        // isManual defaults to false when the caller did not send it, as openConversation does
        // not.
        adapter = new MsgDetailsAdapter(getIntent().getBooleanExtra("isManual", false), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_details;
    }
}
