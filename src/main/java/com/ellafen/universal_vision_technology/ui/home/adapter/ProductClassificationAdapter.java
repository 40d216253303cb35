/*
 * Lists top-level product series as selectable rows and broadcasts the chosen one. Each bind picks
 * the name or the English name from the user's type and colors the row by whether it is the
 * selected index. A tap shows one companion list, hides another, posts the tapped series bean on
 * EventBus, and rebinds every row so only the new selection is highlighted.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductClassificationAdapter extends RecyclerView.Adapter<ProductClassificationAdapter.ViewHolder> {

    private List<listSeriesBean.SeriesListDTO> list=new ArrayList<>();
    private RecyclerView rl2_rec_view,fl3_rec_view;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int current_index=-1;
    private Context context;
    public ProductClassificationAdapter(List<listSeriesBean.SeriesListDTO> list, Context context, RecyclerView rl2_rec_view, RecyclerView fl3_rec_view){
        this.list=list;
        this.context=context;
        this.rl2_rec_view=rl2_rec_view;
        this.fl3_rec_view=fl3_rec_view;
    }

    @NonNull
    @Override
    public ProductClassificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item,parent,false);
        ProductClassificationAdapter.ViewHolder viewHolder=new ProductClassificationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductClassificationAdapter.ViewHolder holder, int position) {

        // A user type of exactly "HOME" shows getName; any other type shows getNameEn. The type
        // must be non-null, or equals throws.
        if (UserUtils.getInstance().getUserInfo().type.equals("HOME")) {
            holder.textView.setText(list.get(position).getName());
        } else {
            holder.textView.setText(list.get(position).getNameEn());
        }
        if(current_index==position){
            holder.textView.setTextColor(Color.parseColor("#48C3FF"));
            holder.textView.setBackgroundColor(Color.parseColor("#F8F8FA"));
        }else{
            holder.textView.setTextColor(Color.parseColor("#000000"));
            holder.textView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The listener captures the position at bind time; the full rebind after each tap replaces
        // every listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl2_rec_view.setVisibility(View.VISIBLE);
                // INVISIBLE hides the view but keeps its layout space, unlike GONE.
                fl3_rec_view.setVisibility(View.INVISIBLE);
                // A plain post reaches only subscribers registered at this moment; EventBus keeps
                // no copy for later ones.
                EventBus.getDefault().post(list.get(position));
                current_index=position;
                // A full rebind is needed because both the previously selected row and the new one
                // change color.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the constructor's list must be non-null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(View view) {
            super(view);
            textView=view.findViewById(R.id.title_id);
        }
    }
}
