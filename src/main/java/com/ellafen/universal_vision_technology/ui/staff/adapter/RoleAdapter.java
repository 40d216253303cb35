/*
 * Shows selectable role entries and keeps the ids of the selected ones in roles. Tapping a row
 * toggles its selected state and adds or removes its id. Binding restores selection from roles and
 * also selects any entry whose id appears in selectDictVos, adding that id to roles. Every toggle
 * and every bind posts a RoleEvent so listeners can read getRoles(). Both lists must come from the
 * two-argument constructor before any binding happens.
 */
package com.ellafen.universal_vision_technology.ui.staff.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.ellafen.universal_vision_technology.event.RoleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.ViewHolder> {
    /**
     * Ids are taken from each row's tag, and getRoles returns this same list.
     */
    List<String> roles = new ArrayList<>();
    private List<DictVo> dictVos;
    private List<DictVo> selectDictVos;

    public RoleAdapter() {

    }

    public RoleAdapter(List<DictVo> dictVos, List<DictVo> selectDictVos) {
        this.dictVos = dictVos;
        this.selectDictVos = selectDictVos;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView roleName;
        public ViewHolder(View view) {
            super(view);
            roleName=(TextView) view.findViewById(R.id.tv_role_name);
        }
    }

    /**
     * 加载Item的布局，并设置角色的点击事件监听
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder and reads the id from the tag, so it follows
        // whichever entry the row is currently bound to.
        holder.roleName.setOnClickListener(( v) ->  {
            v.setSelected(!v.isSelected());
                if (v.isSelected()){
                    roles.add(v.getTag().toString());
                }else {
                    roles.remove(v.getTag().toString());
                }
            EventBus.getDefault().post(new RoleEvent());

        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DictVo dictVo = dictVos.get(position);
        holder.roleName.setText(dictVo.getName());
        holder.roleName.setTag(dictVo.getId());
        // This is reset on every bind so a recycled row does not keep the previous entry's
        // selection.
        holder.roleName.setSelected(roles.contains(dictVo.getId()));
        for (DictVo selectDictVo : selectDictVos) {
            if (dictVo.getId().equals(selectDictVo.getId())){
                holder.roleName.setSelected(true);
                // The check keeps an id from being added twice when the same row is bound again.
                if (!roles.contains(dictVo.getId())) {
                    roles.add(dictVo.getId());
                }
            }
        }
        // A RoleEvent is posted on each bind, including binds caused by scrolling.
        EventBus.getDefault().post(new RoleEvent());
    }

    @Override
    public int getItemCount() {
        return dictVos.size();
    }

    public List<String> getRoles(){
        return roles;
    }
}
