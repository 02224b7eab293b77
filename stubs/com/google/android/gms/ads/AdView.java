// Stand-in for the ads SDK's banner: a plain strip (its colour comes from the layout) that loads
// nothing and keeps the request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public c_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
        this.request = request;
    }
}
