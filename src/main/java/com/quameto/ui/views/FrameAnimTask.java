/*
 * Grows a rectangle frame by frame on a background thread and hands each frame to a DragImageView
 * on the UI thread. setFrameBounds must set the starting edges before the task runs. Each pass of
 * the loop widens the rectangle, clamps it to the view's original bounds, posts it through a
 * FrameUpdateRunnable and sleeps 10 ms, until counter passes limit.
 */
package com.quameto.ui.views;

import android.os.AsyncTask;

class FrameAnimTask extends AsyncTask<Void, Integer, Void> {

    final DragImageView view;
    private int right;
    private int total;
    private float step =  8;
    private int limit;
    private int counter;
    private float xStep;
    private float yStep;
    private int top;
    private int bottom;
    private int left;
    private float ratio;

    public FrameAnimTask(DragImageView view,int limit,int counter,int total) {
        this.view = view;
        this.limit = limit;
        this.counter = counter;
        this.total = total;
        // The vertical step scales by total/counter, so counter must be nonzero; for example,
        // total 300 and counter 200 give ratio 1.5 and yStep 12.
        ratio = (float) total / counter;
        xStep = step;
        yStep = ratio*step;
    }

    protected Void runAnimation(Void... args) {
        while (counter<=limit) {
            left -= xStep;
            // Compound assignment truncates the float step to int: top 100 minus yStep 12.5 gives
            // 87.
            top -= yStep;
            right += xStep;
            bottom += yStep;
            // With step 8, counter rises by 16 per frame, which sets how many frames run before
            // limit is passed.
            counter += xStep*2;

            /**不能越过原始边界*/
            left = Math.max(left,view.originalLeft);
            top = Math.max(top,view.originalTop);
            right = Math.min(right,view.originalRight);
            bottom = Math.min(bottom,view.originalBottom);

            publishFrame(left,top,right,bottom);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
        }
        return null;
    }

    public void setFrameBounds(int left, int top, int right, int bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    protected void publishFrame(Integer... integers) {
        super.onProgressUpdate(integers);
        view.activity.runOnUiThread(new FrameUpdateRunnable(this,integers));
    }

    @Override
    protected Void doInBackground(Void... args) {
        return runAnimation(args);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        publishFrame(values);
    }

}
