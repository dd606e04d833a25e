/*
 * Shows its parent's FAQ rows but caps them at five: eight FAQs give five rows, three give three,
 * and a null list gives none.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;

import com.velsazo.mystart.model.Faq;

import java.util.ArrayList;

public class DashboardFaqAdapter extends FaqAdapter {
    private static final int MAX_ALLOWED_ITEMS_ON_DASHBOARD = 5;

    public DashboardFaqAdapter(Context context, ArrayList<Faq> faqs) {
        super(context, faqs);
    }

    @Override
    public int getItemCount() {
        return faqs != null ? Math.min(faqs.size(), MAX_ALLOWED_ITEMS_ON_DASHBOARD) : 0;
    }
    
}
