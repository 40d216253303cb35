/*
 * Instances are created per click by MarketingCategoryAdapter with the children of the chosen
 * category, so the selection index lives only as long as that instance. Because the event is
 * sticky, a subscriber that registers later still receives the last child picked.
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
import com.ellafen.universal_vision_technology.bean.MarketingCategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the children of one marketing category. A click passes the child to EventBus.getDefault().postSticky and highlights
 * that row.
 */
public class MarketingChildAdapter extends RecyclerView.Adapter<MarketingChildAdapter.ChildHolder> {
    /**
     * Holds the list it is given rather than a copy; null counts as no rows.
     */
    private List<MarketingCategoryBean.Child> children = new ArrayList<>();
    private Context context;
    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition = - 1;

    public MarketingChildAdapter(List<MarketingCategoryBean.Child> children, Context context) {
        this.children = children;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
        holder.title.setText(children.get(position).getName());

        // Only the text color marks selection here; the background is left to the layout.
        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#48C3FF"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EventBus keeps one sticky event per class, so each click replaces the previously
                // posted child for later subscribers.
                EventBus.getDefault().postSticky(children.get(position));
                selectedPosition = position;
                // Rebinds all rows so the old selection loses its color and the new one gains it.
                notifyDataSetChanged();
            }
        });
    }


    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item, parent, false));
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        TextView title;
        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title_id);
        }
    }
}
