/*
 * Shows FAQs as rows that expand and collapse on tap. The answer text is passed through
 * HtmlCompat.fromHtml, and when the FAQ has a URL, tapping the answer opens it. Binding resets a
 * holder to the collapsed state and fills it from the FAQ at that position. The holder's own click
 * handler, set once at creation, flips that state and logs an analytics event. The list is kept by
 * reference in a package-private field so subclasses can count it.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.model.Faq;
import com.velsazo.mystart.util.HtmlCompat;
import com.velsazo.mystart.util.Utils;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private Context context;
    ArrayList<Faq> faqs = new ArrayList<>();

    public FaqAdapter(Context context, ArrayList<Faq> faqs) {
        this.context = context;
        this.faqs.clear();
        this.faqs = faqs;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Faq faq = faqs.get(position);
        // Text is cleared first so a null title or description leaves the row blank instead of
        // showing a recycled row's text.
        holder.textViewQuestion.setText("");
        holder.textViewAnswer.setText("");
        holder.textViewAnswer.setClickable(false);
        // Every row starts collapsed, so a recycled holder does not show its last row's state.
        holder.textViewAnswer.setVisibility(View.GONE);
        holder.imageViewToggle.setRotation(0F);
        holder.textViewQuestion.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor));

        if (faq != null) {
            if (faq.getTitle() != null) {
                holder.textViewQuestion.setText(faq.getTitle());
            }
            if (faq.getDescription() != null) {
                holder.textViewAnswer.setText(HtmlCompat.fromHtml(faq.getDescription()));
                // Only a non-blank URL makes the answer clickable. A listener from an earlier bind
                // stays attached but does not fire while the view is unclickable, as it is for an
                // FAQ without a description.
                if (faq.getExternalUrl() != null && faq.getExternalUrl().trim().length() > 0) {
                    holder.textViewAnswer.setClickable(true);
                    holder.textViewAnswer.setOnClickListener((view) -> {
                        // The lambda captures this bind's FAQ, so the URL opened belongs to the
                        // row currently shown.
                        Utils.openCustomTabs(context, faq.getExternalUrl());
                    });
                } else {
                    holder.textViewAnswer.setClickable(false);
                }
            }

            holder.imageViewToggle.setColorFilter(ContextCompat.getColor(context, R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return faqs != null ? faqs.size() : 0;
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutQuestionWrapper;
        TextView textViewQuestion;
        TextView textViewAnswer;
        ImageView imageViewToggle;

        FaqViewHolder(View v) {
            super(v);
            linearLayoutQuestionWrapper = v.findViewById(R.id.linear_layout_question_wrapper);
            textViewQuestion = v.findViewById(R.id.text_view_question);
            textViewAnswer = v.findViewById(R.id.text_view_answer);
            imageViewToggle = v.findViewById(R.id.image_view_icon_expand_collapse);
            // The collapsed state is set when the holder is created and again on every bind.
            textViewAnswer.setVisibility(View.GONE);
            imageViewToggle.setRotation(0F);
            textViewQuestion.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor));
            v.setOnClickListener(view -> {
                // isShown is true only when the view and all its ancestors are visible, so in a
                // displayed row it tells whether the answer is open. The next two lines read it
                // after this change, so the arrow turns to 180 degrees and the question takes the
                // secondary colour exactly when the answer has just opened.
                textViewAnswer.setVisibility(textViewAnswer.isShown() ? View.GONE : View.VISIBLE);
                imageViewToggle.setRotation(textViewAnswer.isShown() ? 180F : 0F);
                textViewQuestion.setTextColor(ContextCompat.getColor(context, textViewAnswer.isShown() ? R.color.color_secondary : R.color.primaryTextColor));
                // The same fixed event is logged on every tap, whether the tap opens or closes the
                // answer.
                Analytics.getInstance().trackButtonPressed("Dashboard", "Dashboard FAQ item");
            });
        }
    }


}
