/*
 * Shows the second level of product categories and either opens a third level or reports the
 * choice. A tapped item with no children hides the third-level list and posts itself as a sticky
 * EventBus event. An item with children gets a new ProductThreeCAdapter on the shared
 * RecyclerView, and that adapter posts the event when one of its children is tapped. In both cases
 * the tapped row becomes the highlighted one and all rows are rebound.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductTwoCAdapter extends RecyclerView.Adapter<ProductTwoCAdapter.ViewHolder> {
    private List<ProductClassificationBean> list=new ArrayList<>();
    private int current_index=-1;
    /**
     * This is the third-level list that taps fill or hide; it is passed in by the caller, not
     * created here.
     */
    private RecyclerView recyclerView;
    private Context context;
    public ProductTwoCAdapter(List<ProductClassificationBean> list, RecyclerView recyclerView,Context context){
        this.list=list;
        this.recyclerView=recyclerView;
        this.context=context;
    }
    @NonNull
    @Override
    public ProductTwoCAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item,parent,false);
        ProductTwoCAdapter.ViewHolder viewHolder=new ProductTwoCAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductTwoCAdapter.ViewHolder holder, int position) {
        if (UserUtils.getInstance().getUserInfo().type.equals("HOME")) {
            holder.name.setText(list.get(position).getName());
        } else {
            holder.name.setText(list.get(position).getNameEn());
        }
        // Selected and unselected rows differ in both text color and background color.
        if(current_index==position){
            holder.name.setTextColor(Color.parseColor("#48C3FF"));
            holder.name.setBackgroundColor(Color.parseColor("#F3F2F5"));
        }else{
            holder.name.setTextColor(Color.parseColor("#000000"));
            holder.name.setBackgroundColor(Color.parseColor("#F8F8FA"));
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // getSecond must be non-null, because size is called on it. For example, an item
               // with zero children sets the list to GONE and posts itself as a sticky event. An
               // item with three children fills a three-row third list and posts nothing here.
               if(list.get(position).getSecond().size()<1){
                   recyclerView.setVisibility(View.GONE);
                   EventBus.getDefault().postSticky(list.get(position));
               }else{
                   // A new layout manager and adapter are created on each tap, so the third list
                   // always starts with no row highlighted.
                   recyclerView.setLayoutManager(new LinearLayoutManager(context));
                   ProductThreeCAdapter productThreeCAdapter=new ProductThreeCAdapter(list.get(position).getSecond());
                   recyclerView.setAdapter(productThreeCAdapter);
                   productThreeCAdapter.notifyDataSetChanged();
                   recyclerView.setVisibility(View.VISIBLE);
               }
                current_index=position;
                // Rebinding every row clears the old highlight and draws the new one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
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
