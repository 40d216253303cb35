/*
 * Shows the third level of product categories and reports which one is tapped. Rows show the name
 * or the English name by user type, and the selected row's text takes the highlight color. A tap
 * posts that category bean as a sticky EventBus event and rebinds all rows to move the highlight.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductThreeCAdapter extends RecyclerView.Adapter<ProductThreeCAdapter.ViewHolder> {
    private List<ProductClassificationBean.SecondDTO> list=new ArrayList<>();
    /**
     * -1 selects no row, so a newly created adapter starts with nothing highlighted.
     */
    private int current_index=-1;
    public ProductThreeCAdapter(List<ProductClassificationBean.SecondDTO> list){
        this.list=list;
    }
    @NonNull
    @Override
    public ProductThreeCAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item,parent,false);
        ProductThreeCAdapter.ViewHolder viewHolder=new ProductThreeCAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductThreeCAdapter.ViewHolder holder, int position) {
        if (UserUtils.getInstance().getUserInfo().type.equals("HOME")) {
            holder.name.setText(list.get(position).getName());
        } else {
            holder.name.setText(list.get(position).getNameEn());
        }
        // Logs each bound row's category id at error level under tag yyyy, once per bind.
        Log.e("yyyy","id: "+list.get(position).getCategoryId());
        if(current_index==position){
            holder.name.setTextColor(Color.parseColor("#48C3FF"));
        }else{
            holder.name.setTextColor(Color.parseColor("#000000"));
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky posting makes EventBus keep this bean as the latest event of its type, so
                // a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(list.get(position));
                current_index=position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list==null?0:list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        public ViewHolder(@NonNull View view) {
            super(view);
            name=view.findViewById(R.id.title_id);
        }
    }
}
