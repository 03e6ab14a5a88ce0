/*
 * Applies one captured frame to the owner's view through setFrame, reading left, top, right and
 * bottom from indexes 0 to 3.
 */
package com.quameto.ui.views;

class FrameUpdateRunnable implements Runnable {
    final FrameAnimTask owner;
    final Integer[] frame;

    FrameUpdateRunnable(FrameAnimTask owner,Integer[] integers) {
        this.owner = owner;
        frame = integers;
    }

    @Override
    public void run() {
        owner.view.setFrame(frame[0],frame[1],frame[2],frame[3]);
    }
}
