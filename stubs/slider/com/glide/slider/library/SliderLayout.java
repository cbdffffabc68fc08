/*
 * Stand-in for the image slider library (com.glide.slider.library), which no registry here
 * serves: only the members that the app calls, written from its callers. A view that holds the
 * added slides, shows one at a time and moves to the next every setDuration milliseconds.
 */
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.glide.slider.library.SliderTypes.BaseSliderView;

/**
 * Slides are child views, and current indexes the visible one; next hides it, advances modulo the
 * child count and reposts itself, so cycling starts only once setDuration is called and stops on
 * detach.
 */
public class SliderLayout extends FrameLayout {

    /** How one slide gives way to the next; this stand-in changes slides without animation. */
    public enum Transformer { Foreground2Background }

    /** Where the page indicator sits; this stand-in draws none. */
    public enum PresetIndicators { Center_Bottom }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                getChildAt(current).setVisibility(GONE);
                current = (current + 1) % getChildCount();
                getChildAt(current).setVisibility(VISIBLE);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the slide's view; only the current slide is visible. */
    public void addSlider(BaseSliderView slider) {
        View view = slider.getView();
        view.setVisibility(getChildCount() == current ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    /** Starts, or restarts, moving to the next slide every duration milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
        handler.removeCallbacks(next);
        handler.postDelayed(next, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
