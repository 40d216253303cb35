/*
 * Shows marketing category names as a single-selection list and fills a second RecyclerView with
 * the clicked category's children. A click gives childRecycler a fresh layout manager and a new
 * MarketingChildAdapter for that category. It then records the row as selected and rebinds every
 * row so that only the selected one is highlighted. childRecycler shows nothing from this adapter
 * until the first click.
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
import com.ellafen.universal_vision_technology.bean.MarketingCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： marketing category
 */
public class MarketingCategoryAdapter extends RecyclerView.Adapter<MarketingCategoryAdapter.CategoryHolder> {

    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private List<MarketingCategoryBean> categories = new ArrayList<>();
    private RecyclerView childRecycler;
    private Context context;
    /**
     * -1 matches no position, so every row starts unhighlighted.
     */
    private int selectedPosition = - 1;

    public MarketingCategoryAdapter(List<MarketingCategoryBean> categories, RecyclerView childRecycler, Context context) {
        this.categories = categories;
        this.childRecycler = childRecycler;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.title.setText(categories.get(position).getName());
        // Selection changes both text color and background, and the else branch resets both so
        // recycled rows do not keep an old highlight.
        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#48C3FF"));
            holder.title.setBackgroundColor(Color.parseColor("#F8F8FA"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.title.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The listener captures the position at bind time. It stays correct because each selection
        // change calls notifyDataSetChanged, which rebinds rows and replaces their listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new layout manager and child adapter are created on every click, so the child
                // selection starts over at none, even when the same category is clicked again.
                childRecycler.setLayoutManager(new LinearLayoutManager(context));
                MarketingChildAdapter childAdapter = new MarketingChildAdapter(categories.get(position).getChild(), context);
                childRecycler.setAdapter(childAdapter);
                selectedPosition = position;
                notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
            }

        });
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item, parent, false));
    }



    class CategoryHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title_id);
        }
    }
}
