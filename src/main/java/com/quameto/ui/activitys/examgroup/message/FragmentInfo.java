/*
 * Immutable pairing of a class with its argument bundle; both fields are fixed at construction.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.os.Bundle;

final class FragmentInfo {
    final Class<?> clazz;
    final Bundle args;

    FragmentInfo(Class<?> clazz, Bundle args) {
        this.clazz = clazz;
        this.args = args;
    }
}
