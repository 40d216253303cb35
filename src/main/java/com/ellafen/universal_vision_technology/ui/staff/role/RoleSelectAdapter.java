/*
 * Shows role dictionary entries in a RecyclerView list, and tapping a row's name toggles whether
 * it is selected. Chosen ids are kept in selectedIds. Each bind marks a row selected if its id is
 * already in that list or matches an entry of the preselected list, and in the second case adds
 * the id. Every toggle and every bind posts an empty StringListBean on the default EventBus, so
 * listeners can re-read getSelectedIds. The view's tag carries the item id from bind to click.
 */
package com.ellafen.universal_vision_technology.ui.staff.role;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.ellafen.universal_vision_technology.bean.eventbus.StringListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoleSelectAdapter extends RecyclerView.Adapter<RoleSelectAdapter.RoleViewHolder> {



    /**
     * Rows to display; getItemCount reads its size, so it must be supplied through the
     * two-argument constructor before the adapter is attached.
     */
    private List<DictVo> items;
    private List<DictVo> selectedItems;


    public RoleSelectAdapter() {
    }

    public RoleSelectAdapter(List<DictVo> items, List<DictVo> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;


    }

    /**
     * The selected state is flipped first, and the new state then decides whether the tag id is
     * added or removed; remove deletes a single occurrence.
     */
    private void toggleSelection(View view) {
        view.setSelected(!view.isSelected());
        if(view.isSelected()){
            selectedIds.add(view.getTag().toString());
        }else {
            selectedIds.remove(view.getTag().toString());
        }

        EventBus.getDefault().post(new StringListBean());
    }

    List<String> selectedIds = new ArrayList<>();

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RoleViewHolder holder, int position) {
        DictVo item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.nameView.setTag(item.getId());
        // Resetting from selectedIds matters because a recycled holder still carries the selected
        // state of the row it showed before.
        holder.nameView.setSelected(selectedIds.contains(item.getId()));
        // Preselected entries are merged in on every bind; the contains check stops an id from
        // being added twice when a row is bound again.
        for(DictVo ss:selectedItems){
            if(item.getId().equals(ss.getId())){
                holder.nameView.setSelected(true);
                if(!selectedIds.contains(item.getId())){
                    selectedIds.add(item.getId());
                }
            }
        }
        EventBus.getDefault().post(new StringListBean());

    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_select, parent, false);
        RoleViewHolder holder = new RoleViewHolder(view);

        holder.nameView.setOnClickListener(v -> {
            toggleSelection(v);
        });
        return holder;
    }

    static class RoleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_role_name);
        }
    }
}
