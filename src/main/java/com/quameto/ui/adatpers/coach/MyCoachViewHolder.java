/*
 * Caches one score row's five text views, filled once per inflated row.
 */
package com.quameto.ui.adatpers.coach;

import android.widget.TextView;

class MyCoachViewHolder {
    TextView numberView;
    TextView scoreView;
    TextView timeView;
    TextView dateView;
    TextView syncView;
}
