/*
 * Collects fixed arrays of resource ids that are read by index. The voice array lists nineteen raw
 * resources in numbered order, so index n holds voice n+1. The icon array repeats one default head
 * drawable eight times, so every index gives the same image.
 */
package com.quameto.util;

import com.quameto.kmer.R;

public final class ResourceIds {
    /**
     * ringIds and iconIds both have eight entries; frameIds and emptyIds both have nineteen.
     */
    public static final int[] ringIds = new int[]{2131034161, 2131034162, 2131034163, 2131034164, 2131034165, 2131034166, 2131034167, 2131034168};
    public static final int[] emptyIds = new int[]{R.raw.voice_voice_1, R.raw.voice_voice_2, R.raw.voice_voice_3, R.raw.voice_voice_4, R.raw.voice_voice_5, R.raw.voice_voice_6, R.raw.voice_voice_7, R.raw.voice_voice_8, R.raw.voice_voice_9, R.raw.voice_voice_10, R.raw.voice_voice_11, R.raw.voice_voice_12, R.raw.voice_voice_13, R.raw.voice_voice_14, R.raw.voice_voice_15, R.raw.voice_voice_16, R.raw.voice_voice_17, R.raw.voice_voice_18, R.raw.voice_voice_19};
    public static final int[] iconIds = new int[]{R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32};
    public static final int[] frameIds = new int[]{2130839068, 2130839069, 2130839079, 2130839080, 2130839081, 2130839082, 2130839083, 2130839084, 2130839085, 2130839086, 2130839070, 2130839071, 2130839072, 2130839073, 2130839074, 2130839075, 2130839076, 2130839077, 2130839078};
}
