/*
 * ProductCategoryAdapter creates a new instance each time a category with subcategories is
 * clicked, so the selection lives only as long as that instance. Labels follow the user's type:
 * HOME gives getName, any other type gives getNameEn. A click rebinds all rows so only the chosen
 * one is colored.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subcategory list of one product category. Clicking a title passes that subcategory to EventBus.getDefault().postSticky
 * and highlights it.
 */
public class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryAdapter.SecondCategoryHolder> {

    /**
     * Holds the list it is given; null counts as no rows.
     */
    private List<ProductClassificationBean.SecondDTO> items = new ArrayList<>();
    /**
     * -1 means no subcategory selected yet.
     */
    private int selectedPosition = - 1;

    public SecondCategoryAdapter(List<ProductClassificationBean.SecondDTO> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull SecondCategoryHolder holder, int position) {

        // Binding needs user info with a non-null type.
        if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
            holder.title.setText(items.get(position).getName());
        } else {
            holder.title.setText(items.get(position).getNameEn());
        }

        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#48C3FF"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
        }
        // Clicks are taken on the title view rather than on itemView.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SecondDTO is a different class from the category bean posted for categories
                // without subcategories, so EventBus keeps the latest sticky event of each kind
                // side by side.
                EventBus.getDefault().postSticky(items.get(position));
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @NonNull
    @Override
    public SecondCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SecondCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item, parent, false));
    }

    class SecondCategoryHolder extends RecyclerView.ViewHolder {
        TextView title;
        public SecondCategoryHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title_id);
        }
    }
}
