/*
 * Text view that reveals a given text one more leading character per step on a Handler, like
 * typing. Calling animateText resets the index, cancels any pending step and schedules the first
 * one. setCharacterDelay only affects steps scheduled after it is called, so call it before
 * animateText.
 */
package com.smart.flashalert.flashlight;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Typewriter extends AppCompatTextView {
    private Handler mHandler = new Handler();
    // Shows one more character per tick until the whole text is visible
    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // The first step shows an empty string, because mIndex is 0 before the increment. For
            // "Hi" the steps show "", "H" and "Hi", then mIndex reaches 3, which is past length 2,
            // and posting stops, so there are length plus one steps in all.
            setText(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }

        }
    };
    private CharSequence mText;
    private int mIndex;
    /**
     * Delay in milliseconds before the first character and between characters, unless changed.
     */
    private long mDelay = 500L;

    public Typewriter(Context context) {
        super(context);
    }

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        this.mText = text;
        this.mIndex = 0;
        this.setText("");
        // Cancels a step still pending from an earlier call, so two animations never overwrite
        // each other's text.
        this.mHandler.removeCallbacks(this.characterAdder);
        this.mHandler.postDelayed(this.characterAdder, this.mDelay);
    }

    public void setCharacterDelay(long delay) {
        this.mDelay = delay;
    }
}
