/*
 * Binds a fixed set of views, preferences and the Main activity to one touch listener, so a card's
 * touches reach a static handler on Main. The constructor captures every reference once. Each
 * onTouch call then passes them on unchanged, together with the touched view and the event.
 */
package com.smart.flashalert.flashlight;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

// Forwards touch events to Main together with the captured views and preferences
public final class CardTouchListener implements View.OnTouchListener {
    /**
     * All fields are final and set only in the constructor, so every touch on this listener sees
     * the same activity, icons, preferences and card.
     */
    public final Main activity;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final SharedPreferences preferences;
    public final CardView cardView;

    public CardTouchListener(Main activity, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, SharedPreferences preferences, CardView cardView) {
        this.activity = activity;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.preferences = preferences;
        this.cardView = cardView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The handler's boolean is returned unchanged as onTouch's result. Android reads it as
        // whether the event was consumed, so it decides whether the view's own touch handling
        // still runs.
        return Main.handleCardTouch(activity, icon1, icon2, icon3, icon4, icon5, preferences, cardView, v, event);
    }
}
