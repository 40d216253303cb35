/*
 * Multi-select list of feedback problem names drawn as check boxes. Selection is tracked by name
 * in selectedNames, and each bind restores the check state and background from that list so
 * recycled rows show the right state. A click on the row or on the box toggles the name in or out.
 * While at least one name is selected, the whole list is posted as a sticky EventBus event.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.ProblemFeedbackBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProblemFeedbackAdapter extends RecyclerView.Adapter<ProblemFeedbackAdapter.FeedbackHolder> {
    private List<ProblemFeedbackBean> problems = new ArrayList<>();
    /**
     * Names, not positions, define selection, so two problems with the same name always show the
     * same check state.
     */
    private List<String> selectedNames = new ArrayList<>();

    public ProblemFeedbackAdapter(List<ProblemFeedbackBean> problems) {
        this.problems = problems;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHolder holder, int position) {
        holder.checkBox.setText(problems.get(position).getName());
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        // Both backgrounds are loaded on every bind and captured by the click listener below.
        Drawable layoutFlBk = resources.getDrawable(R.drawable.flbk_layout);
        Drawable galyLayout = resources.getDrawable(R.drawable.gary_layout);
        // Check state is set before the background so the background choice reads the restored
        // state.
        holder.checkBox.setChecked(selectedNames.contains(problems.get(position).getName()));
        holder.checkBox.setBackground(holder.checkBox.isChecked() ? layoutFlBk : galyLayout);
        // Row clicks are forwarded to the box. CheckBox.performClick toggles the checked state
        // before its click listener runs, so both paths behave the same.
        holder.itemView.setOnClickListener(v -> holder.checkBox.performClick());
        holder.checkBox.setOnClickListener(v -> {
            // The box has already toggled at this point, so isChecked is the new state.
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setBackground(layoutFlBk);
                selectedNames.add(problems.get(position).getName());
            } else {
                holder.checkBox.setBackground(galyLayout);
                // remove drops one matching name, the first occurrence.
                selectedNames.remove(problems.get(position).getName());
            }
            // The posted object is selectedNames itself, so a sticky subscriber sees later changes
            // to it. Removing the last name posts nothing new.
            if (selectedNames.size() > 0) {
                EventBus.getDefault().postSticky(selectedNames);
            }

        });
    }

    @Override
    public int getItemCount() {
        return problems == null ? 0 : problems.size();
    }


    @NonNull
    @Override
    public FeedbackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedbackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.problem_feedback_item, parent, false));
    }

    class FeedbackHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        public FeedbackHolder(@NonNull View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.fl_text);
        }
    }
}
