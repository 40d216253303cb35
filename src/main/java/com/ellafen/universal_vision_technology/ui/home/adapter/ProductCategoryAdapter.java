/*
 * Single-selection list of top-level product categories, labelled in one of two languages by the
 * logged-in user's type. A click on a category with no subcategories posts it as a sticky EventBus
 * event. A click on any other category fills the shared recyclerView with a new
 * SecondCategoryAdapter and makes it visible. Either way the clicked row becomes selected and all
 * rows rebind to move the highlight.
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
import com.ellafen.universal_vision_technology.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description： product category
 */
public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.ProductCategoryHolder> {

    /**
     * Replaced by the constructor argument; null counts as no rows.
     */
    private List<ProductClassificationBean> categories = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;
    /**
     * -1 means no row selected, so every row starts in the plain colors.
     */
    private int selectedPosition = - 1;

    public ProductCategoryAdapter(List<ProductClassificationBean> categories, RecyclerView recyclerView, Context context) {
        this.categories = categories;
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCategoryHolder holder, int position) {

        // A type equal to HOME selects getName and any other value selects getNameEn. Binding
        // therefore needs getUserInfo to return an object whose type is non-null.
        if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
            holder.title.setText(categories.get(position).getName());
        } else {
            holder.title.setText(categories.get(position).getNameEn());
        }


        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#48C3FF"));
            holder.title.setBackgroundColor(Color.parseColor("#F3F2F5"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.title.setBackgroundColor(Color.parseColor("#F8F8FA"));
        }

        // The listener sits on the title view rather than itemView.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // categories without subcategories are posted directly, otherwise the subcategory list is shown
                if (categories.get(position).getSecond().size() < 1) {
                    // The subcategory list is left untouched, visible or hidden, when a category
                    // without subcategories is picked.
                    EventBus.getDefault().postSticky(categories.get(position));
                } else {
                    // A new layout manager and adapter on each click reset the subcategory
                    // selection to none.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    SecondCategoryAdapter childAdapter = new SecondCategoryAdapter(categories.get(position).getSecond());
                    recyclerView.setAdapter(childAdapter);
                    childAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Selection is updated in both branches, so a category without subcategories is
                // highlighted too.
                selectedPosition = position;
                notifyDataSetChanged();
            }

        });
    }

    @NonNull
    @Override
    public ProductCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // The product_fl_item layout with its title_id view is shared with the other category lists
      // in this package.
      return new ProductCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item, parent, false));
    }



    class ProductCategoryHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ProductCategoryHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title_id);
        }
    }
}
