package com.elsaria.freereadyq.widget.view;

import android.content.Context;

/**
 * Lays out the reading pages. Created once when the app starts.
 */
public class PageFactory {
    private static PageFactory sPageFactory;
    private final Context mContext;

    private PageFactory(Context context) {
        mContext = context;
    }

    public static synchronized PageFactory createPageFactory(Context context) {
        sPageFactory = new PageFactory(context.getApplicationContext());
        return sPageFactory;
    }
}
