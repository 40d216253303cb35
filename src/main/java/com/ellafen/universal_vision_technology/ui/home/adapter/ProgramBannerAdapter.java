/*
 * Banner pages for programs, each with a round cover image and a title. onBindView turns a
 * relative cover path into a full URL on the image host and loads it through
 * ImageLoader.loadAvatar. It then picks the title language from the login state and the user type.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.widget.RoundImageView;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.ProgramBannerBean;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Description： Program Banner
 */
public class ProgramBannerAdapter extends BannerAdapter<ProgramBannerBean, ProgramBannerAdapter.ProgramBannerHolder> {

    public ProgramBannerAdapter(List<ProgramBannerBean> programBannerBeans) {
        super(programBannerBeans);
    }

    @Override
    public void onBindView(ProgramBannerHolder holder, ProgramBannerBean programs, int position, int size) {

        String plot = programs.getSurfacePlot();
        String[] images = plot.split("/");
        String firstStr = images[0];
        // The comparison is case-sensitive, so a path starting "HTTP:" counts as relative.
        if (firstStr.equals("http:") || firstStr.equals("https:")) {
            ImageLoader.loadAvatar(holder.image, programs.getSurfacePlot());
        } else {
            String url = "https://images.example/image" + programs.getSurfacePlot();
            ImageLoader.loadAvatar(holder.image, url);
        }

        // Logged-out users always see getName. Logged-in users see getName only when their type is
        // HOME, otherwise getNameEn, and the user type is read only after the login check.
        if (UserSession.getInstance().isLogin()) {
            if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                holder.contentView.setText(programs.getName());
            } else {
                holder.contentView.setText(programs.getNameEn());
            }
        } else {
            holder.contentView.setText(programs.getName());
        }

    }

    @Override
    public ProgramBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // banner_item supplies the image_view and content_id views that the holder looks up.
        return new ProgramBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
    }

    class ProgramBannerHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView contentView;
        public ProgramBannerHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (RoundImageView) itemView.findViewById(R.id.image_view);
            this.contentView = (TextView) itemView.findViewById(R.id.content_id);
        }
    }
}
