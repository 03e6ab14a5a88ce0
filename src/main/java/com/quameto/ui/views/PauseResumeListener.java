/*
 * A pair of callbacks for forwarding pause and resume to a component.
 */
package com.quameto.ui.views;

public interface PauseResumeListener {

    public void pause();
    public void resume();

}
