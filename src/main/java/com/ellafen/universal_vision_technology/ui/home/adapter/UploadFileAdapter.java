/*
 * Shows upload entries as image thumbnails, each with a delete icon that removes its entry and
 * redraws the list. The adapter keeps the list object it was given rather than a copy, so removals
 * show up in the caller's list, and getItemCount reads the current size on every call.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.UploadFileBean;

import java.util.ArrayList;
import java.util.List;

public class UploadFileAdapter extends RecyclerView.Adapter<UploadFileAdapter.UploadFileViewHolder>{

    /**
     * The empty list from the initializer is replaced in the constructor by the caller's list.
     */
    private List<UploadFileBean> files = new ArrayList<>();

    public UploadFileAdapter(List<UploadFileBean> files){
        this.files = files;
    }


    @Override
    public void onBindViewHolder(@NonNull UploadFileViewHolder UploadFileViewHolder, int position) {
        UploadFileViewHolder.image.setImageBitmap(files.get(position).getBitmap());
        // The listener captures the position this row was bound at, so the delete icon removes by
        // that index.
        UploadFileViewHolder.deleteView.setOnClickListener(view -> removeItem(position,view));
    }

    private void removeItem(int position, View view) {
        // remove(int) shifts every later entry down by one; notifyDataSetChanged rebinds all rows
        // so each delete listener captures its row's new index.
        files.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public UploadFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UploadFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_load_file_item,parent,false));
    }

    /**
     * Caches the thumbnail and delete icon found in the inflated item layout.
     */
    class UploadFileViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView deleteView;

        public UploadFileViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_sp);
            deleteView = (ImageView) itemView.findViewById(R.id.sc_id);
        }
    }

}
