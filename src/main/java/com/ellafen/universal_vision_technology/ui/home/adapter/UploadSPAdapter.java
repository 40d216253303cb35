/*
 * Shows a list of image entries as thumbnails with a delete icon per row, reusing the same item
 * layout as the file upload list. The list passed to the constructor is held by reference and
 * edited in place on delete, then every row is redrawn.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.UploadSPBean;

import java.util.ArrayList;
import java.util.List;

public class UploadSPAdapter extends RecyclerView.Adapter<UploadSPAdapter.UploadSPViewHolder>{

    /**
     * Assigned the caller's list in the constructor, so the initial empty list is not used.
     */
    private List<UploadSPBean> files = new ArrayList<>();

    public UploadSPAdapter(List<UploadSPBean> files){
        this.files = files;
    }


    @Override
    public void onBindViewHolder(@NonNull UploadSPViewHolder UploadSPViewHolder, int position) {
        UploadSPViewHolder.image.setImageBitmap(files.get(position).getBitmap());
        // The index removed on tap is the one captured at bind time.
        UploadSPViewHolder.deleteView.setOnClickListener(view -> removeItem(position,view));
    }

    private void removeItem(int position, View view) {
        // Later entries move up by one index; rebinding all rows refreshes the positions the
        // delete listeners captured.
        files.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public UploadSPViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UploadSPViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_load_file_item,parent,false));
    }

    /**
     * Looks up the thumbnail and delete views once per inflated row.
     */
    class UploadSPViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView deleteView;

        public UploadSPViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_sp);
            deleteView = (ImageView) itemView.findViewById(R.id.sc_id);
        }
    }

}
