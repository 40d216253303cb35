/*
 * Binds a list of MsgItemBean messages as chat bubbles in two layouts, choosing the layout for
 * each item from its id. The manual flag, fixed at construction, switches the left bubble to a
 * white-on-background style and the right avatar to a different icon. convert then fills the
 * avatar and content text for each row.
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

/**
 * 消息详情
 */
public class MsgDetailsAdapter extends BaseQuickAdapter<MsgItemBean, BaseViewHolder> {

    public static final int TYPE_RIGHT_TEXT = 0;  //右侧消息
    public static final int TYPE_LEFT_TEXT = 1;  //左侧消息
    public static final int TYPE_SYSTEM = 2;  //系统消息
    /**
     * Read in convert on every bind, so changing it later affects only rows bound afterwards.
     */
    public boolean manualMode;
    public MsgDetailsAdapter(boolean manual,List<MsgItemBean> list) {
        super(list);
        manualMode = manual;
        // The delegate is set before registerItemType is called, because getMultiTypeDelegate
        // returns the instance set here.
        setMultiTypeDelegate(new MultiTypeDelegate<MsgItemBean>() {
            @Override
            protected int getItemType(MsgItemBean msgItemBean) {
                // Example: an item with id 0 maps to TYPE_RIGHT_TEXT and inflates
                // msg_details_right_text_item; any other id, such as 5, gets the left layout.
                return msgItemBean.id == 0 ? TYPE_RIGHT_TEXT : TYPE_LEFT_TEXT;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_RIGHT_TEXT, R.layout.msg_details_right_text_item)
                .registerItemType(TYPE_LEFT_TEXT, R.layout.msg_details_left_text_item);

    }


    @Override
    protected void convert(BaseViewHolder helper, MsgItemBean item) {

        // The bubble background and white text are set only in manual mode; while manualMode stays
        // the same, recycled left rows get the same styling on every bind.
        if(helper.getItemViewType() == TYPE_LEFT_TEXT){
            if(manualMode){
                helper.getView(R.id.tvContent).setBackgroundResource(R.mipmap.mmsgitembg);
                ((TextView)helper.getView(R.id.tvContent)).setTextColor(Color.WHITE);
            }
            helper.setImageResource(R.id.civAvatar, R.mipmap.defaultavatar);

        }
        if(helper.getItemViewType() == TYPE_RIGHT_TEXT){
            if(manualMode){
                helper.setImageResource(R.id.civAvatar, R.mipmap.manualdetmsgicon);
            }else{
                helper.setImageResource(R.id.civAvatar, R.mipmap.defaultavatar);
            }
        }

        helper.setText(R.id.tvContent,item.content);
    }
}
