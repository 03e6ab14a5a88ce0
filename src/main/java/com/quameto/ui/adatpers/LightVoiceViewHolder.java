package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the title, image and playing-indicator views of one voice row for reuse.
 */
class LightVoiceViewHolder {
    TextView titleView ;

    ImageView imageView ;

    ImageView playingIcon ;

    RelativeLayout playingLayout ;
}
