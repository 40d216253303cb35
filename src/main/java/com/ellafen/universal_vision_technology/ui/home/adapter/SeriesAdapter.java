/*
 * Single-selection list of product series, labelled by the user's type, that also switches which
 * of two RecyclerViews is shown. A click makes showRecycler visible and hideRecycler invisible. It
 * then posts the series on the default EventBus and moves the highlight to the clicked row.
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
import com.ellafen.universal_vision_technology.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：series category
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesHolder> {
    /**
     * getItemCount reads this list without a null check, so the constructor must receive a
     * non-null list.
     */
    private List<listSeriesBean.SeriesListDTO> series = new ArrayList<>();
    private Context context;
    /**
     * -1 means no series selected yet.
     */
    private int selectedPosition = - 1;
    /**
     * The adapter changes only the visibility of these two views, never their content.
     */
    private RecyclerView showRecycler;
    private RecyclerView hideRecycler;

    public SeriesAdapter(List<listSeriesBean.SeriesListDTO> series, Context context, RecyclerView showRecycler, RecyclerView hideRecycler) {
        this.series = series;
        this.context = context;
        this.showRecycler = showRecycler;
        this.hideRecycler = hideRecycler;
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesHolder holder, int position) {

        // HOME selects getName and any other type selects getNameEn, so binding needs user info
        // with a non-null type.
        if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
            holder.title.setText(series.get(position).getName());
        } else {
            holder.title.setText(series.get(position).getNameEn());
        }

        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#48C3FF"));
            holder.title.setBackgroundColor(Color.parseColor("#F8F8FA"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.title.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show list becomes visible and hideRecycler becomes INVISIBLE, which keeps
                // its layout space. The clicked series is then passed to EventBus.getDefault().post.
                showRecycler.setVisibility(View.VISIBLE);
                hideRecycler.setVisibility(View.INVISIBLE);
                // Sent with post rather than postSticky, so only subscribers registered at click
                // time receive the series.
                EventBus.getDefault().post(series.get(position));
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }


    @NonNull
    @Override
    public SeriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the product_fl_item layout, whose title_id view is the row label.
        return new SeriesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fl_item, parent, false));
    }

    class SeriesHolder extends RecyclerView.ViewHolder {
        TextView title;

        public SeriesHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title_id);
        }
    }

}
