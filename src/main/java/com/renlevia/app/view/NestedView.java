/*
 * Scroll container that hides an attached view when a vertical nested scroll begins, and shows it
 * again when a nested scroll leaves upward distance unused. Each change plays a 200 ms slide and
 * fade over 60 dp. The view comes from setView; until one is set, both handlers only defer to
 * NestedScrollView. Visibility is switched before the animation starts, so the GONE and VISIBLE
 * checks keep repeated scroll events from replaying it.
 */
package com.renlevia.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.renlevia.app.utils.DisplayUtil;
import com.renlevia.app.utils.LogUtils;

public class NestedView extends NestedScrollView {

    /**
     * Kept so the 60 dp offset can be converted to pixels when an animation is built.
     */
    private Context context;
    private View view;

    public NestedView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public NestedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NestedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // axes must equal the vertical flag exactly, so a scroll that reports both axes does not
        // hide the view.
        if(axes == SCROLL_AXIS_VERTICAL && view != null){
            if(view.getVisibility() == VISIBLE){
                LogUtils.e("onStartNestedScroll GONE");
                view.setVisibility(GONE);
                AnimationSet set = new AnimationSet(true);
                // Moves from its own place to 60 dp higher while fading from opaque to clear; the
                // set applies the 200 ms duration to both.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0f, 0f,
                        0f, -DisplayUtil.dip2px(context, 60f)
                );
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                set.addAnimation(translateAnimation);
                set.addAnimation(alphaAnimation);
                set.setDuration(200);
                view.startAnimation(set);
            }
        }
        // The parent's answer alone decides whether this container joins the nested scroll; the
        // hiding above does not change it.
        return super.onStartNestedScroll(child, target, axes, type);
    }

    @Override
    public void onNestedScroll(View target, final int dxConsumed, final int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        LogUtils.e("onNestedScroll dxConsumed==$dxConsumed, dyConsumed==dyConsumed, dxUnconsumed==dxUnconsumed, dyUnconsumed==dyUnconsumed");
        // A negative dyUnconsumed is upward scrolling the child could not use, as at the top of
        // its content; only that reveals the hidden view.
        if(dyUnconsumed < 0 && view != null){
            if(view.getVisibility() == GONE){
                view.setVisibility(VISIBLE);
                LogUtils.e("onStartNestedScroll VISIBLE");
                AnimationSet set = new AnimationSet(true);
                // Reverse of the hide animation: the view enters from 60 dp above and fades in.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0f, 0f,
                        -DisplayUtil.dip2px(context, 60f), 0f
                );
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                set.addAnimation(translateAnimation);
                set.addAnimation(alphaAnimation);
                set.setDuration(200);
                view.startAnimation(set);
            }
        }
    }

    /**
     * Sets the view to hide and show; passing null turns both effects off.
     */
    public void setView(View view){
        this.view = view;
    }

}
