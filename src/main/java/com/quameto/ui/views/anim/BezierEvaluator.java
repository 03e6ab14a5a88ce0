/*
 * Animator evaluator that maps a fraction t to a point on a quadratic Bézier curve from start to
 * end, bent toward a fixed control point. This lets ValueAnimator.ofObject move a PointF along a
 * curve.
 */
package com.quameto.ui.views.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/*
 * 二次贝塞尔曲线估值器，controlPoint 为控制点
 */
public class BezierEvaluator implements TypeEvaluator {
    
    PointF controlPoint;
    
    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }
    
    /*
     * 返回曲线上进度 framePercent 处的点
     */
    public PointF evaluatePoint(float framePercent, PointF startPoint, PointF endPoint) {
        // Each frame gets a new PointF, so a caller can keep the returned value.
        PointF point = new PointF();
        // B(t) = (1−t)²·start + 2t(1−t)·control + t²·end. For example, start (0,0), control (10,0)
        // and end (10,10) at t=0.5 give x = 0 + 5 + 2.5 = 7.5 and y = 0 + 0 + 2.5 = 2.5.
        point.x = startPoint.x * (1 - framePercent) * (1 - framePercent) + controlPoint.x * 2 * framePercent
                * (1 - framePercent) + endPoint.x * framePercent * framePercent;
        point.y = startPoint.y * (1 - framePercent) * (1 - framePercent) + controlPoint.y * 2 * framePercent
                * (1 - framePercent) + endPoint.y * framePercent * framePercent;
        return point;
    }
    
    @Override
    public Object evaluate(float framePercent, Object startPointF, Object endPointF) {
        // Both endpoints must be PointF; any other type throws ClassCastException.
        return evaluatePoint(framePercent, (PointF) startPointF, (PointF) endPointF);
    }
    
}
