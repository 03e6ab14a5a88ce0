package com.quameto.util;

import com.quameto.kmer.R;

public final class ResourceIds {
    public static final int[] ringIds = new int[]{2131034161, 2131034162, 2131034163, 2131034164, 2131034165, 2131034166, 2131034167, 2131034168};
    public static final int[] emptyIds = new int[0];
    public static final int[] iconIds = new int[]{R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32, R.drawable.def_head_32};
    public static final int[] frameIds = new int[]{2130839068, 2130839069, 2130839079, 2130839080, 2130839081, 2130839082, 2130839083, 2130839084, 2130839085, 2130839086, 2130839070, 2130839071, 2130839072, 2130839073, 2130839074, 2130839075, 2130839076, 2130839077, 2130839078};
}
