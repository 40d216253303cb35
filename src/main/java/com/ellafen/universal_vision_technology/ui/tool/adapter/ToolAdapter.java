/*
 * Grid adapter for tool entries: each cell shows the entry's icon image and its entrance name.
 * Tapping a cell opens the entry's target through WebsAct.start5, using whichever activity App
 * reports as current. The adapter keeps a reference to the list passed in rather than a copy.
 */
package com.ellafen.universal_vision_technology.ui.tool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.ToolBean;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<com.ellafen.universal_vision_technology.ui.tool.adapter.ToolAdapter.ToolViewHolder> {
    /**
     * Set only by the one-argument constructor; getItemCount, binding and clicks all index into
     * it, so it has to be non-null.
     */
    private List<ToolBean> tools;

    public ToolAdapter() {
    }

    public ToolAdapter(List<ToolBean> tools) {
        this.tools = tools;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item, parent, false);
        ToolViewHolder holder = new ToolViewHolder(view);

        // The listener is attached once per holder at creation time and reads the position when
        // clicked, so a recycled holder opens the entry it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    private void onItemClick(ToolViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        ToolBean selectedToolBean = tools.get(position);
        // App's current activity is used as the launch context rather than the parent view's
        // context.
        WebsAct.start5(App.getInstance().getCurrentActivity(), selectedToolBean.getTarget());

    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        ToolBean bean = tools.get(position);
        ImageLoader.loadImage(holder.iconView, bean.getIconImg());
        holder.nameView.setText(bean.getEntranceName());

    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivImg);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }

}
