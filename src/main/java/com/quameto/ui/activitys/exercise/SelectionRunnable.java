/*
 * Runnable that scrolls a ModelView's grid to the provider's current index, read when it runs
 * rather than when it is created.
 */
package com.quameto.ui.activitys.exercise;

class SelectionRunnable implements Runnable {
    final ModelView view;

    SelectionRunnable(ModelView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.gridView.setSelection(view.listener.getModelIndex());
    }
}
