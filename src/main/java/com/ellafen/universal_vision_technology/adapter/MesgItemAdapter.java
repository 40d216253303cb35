/*
 * Adapts MsgItemBean items to a two-layout chat list: a delegate maps each bean's id to a right or
 * left text row. convert then picks the avatar, and on manual lists restyles left bubbles, before
 * writing the message content.
 */
package com.ellafen.universal_vision_technology.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.MsgItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class MesgItemAdapter extends BaseQuickAdapter<MsgItemBean, BaseViewHolder> {

    public static final int RIGHTTEXT = 0;
    public static final int LEFTTEXT = 1;
    public static final int IMAGE = 2;
/**
 * Fixed at construction and read on every bind to switch both avatar and left-bubble styling.
 */
public boolean isManual;

    public MesgItemAdapter(boolean isManual, List<MsgItemBean> data) {
        super(data);
        this.isManual=isManual;
        setMultiTypeDelegate(new MultiTypeDelegate<MsgItemBean>() {
            @Override
            protected int getItemType(MsgItemBean msgItemBean) {
                // Only id 0 maps to the right layout. Id 1 and every other value, for example 5,
                // use the left layout.
                if (msgItemBean.id == 0)
                    return RIGHTTEXT;
                else if (msgItemBean.id == 1)
                    return LEFTTEXT;
                else
                    return LEFTTEXT;

            }
        });
        // Each type returned by getItemType needs a registered layout here so the delegate can
        // inflate its row.
        getMultiTypeDelegate().registerItemType(RIGHTTEXT, R.layout.msg_details_right_text_item)
                .registerItemType(LEFTTEXT, R.layout.msg_details_left_text_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgItemBean item) {
        // Manual lists give left bubbles the mmsgitembg background and white text. Otherwise the
        // left layout's own styling is kept.
        if(helper.getItemViewType()==LEFTTEXT){
            if(isManual){
                helper.getView(R.id.tvContent).setBackgroundResource(R.mipmap.mmsgitembg);
                ((TextView)helper.getView(R.id.tvContent)).setTextColor(Color.WHITE);
            }
            helper.setImageResource(R.id.civAvatar,R.mipmap.defaultavatar);

        }
        // Right rows show manualdetmsgicon on manual lists and defaultavatar otherwise.
        if (helper.getItemViewType()==RIGHTTEXT){
            if(isManual)
            helper.setImageResource(R.id.civAvatar,R.mipmap.manualdetmsgicon);
            else
                helper.setImageResource(R.id.civAvatar,R.mipmap.defaultavatar);
        }
        // Runs for both row types after the type-specific styling, filling tvContent with the
        // bean's content.
        helper.setText(R.id.tvContent, item.content);
    }

}
