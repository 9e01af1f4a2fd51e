/*
 * Start screen that shows and edits the boolean preferences the alert components read. onCreate
 * paints the master card from "enablef" and routes touches on it through CardTouchListener. It
 * binds four switches to their keys and makes the two rows open another screen and close this one.
 * It ends by sending the re-arm broadcast and scheduling the repeating alarm, so each visit sets
 * up the background triggers again.
 */
package com.smart.flashalert.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/**
 * The hub: a master card that turns all flash alerts on or off, a switch for incoming calls and
 * for each ringer mode, and rows that open the app list and the battery threshold.
 */
public class Main extends AppCompatActivity {
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ImageView icon1 = findViewById(R.id.icon_call);
        ImageView icon2 = findViewById(R.id.icon_notification);
        ImageView icon3 = findViewById(R.id.icon_ring);
        ImageView icon4 = findViewById(R.id.icon_vibrate);
        ImageView icon5 = findViewById(R.id.icon_silent);
        CardView card = findViewById(R.id.OnOffa);
        // Every key defaults to true, so a fresh install shows everything enabled before any
        // preference has been written.
        showState(this, preferences.getBoolean("enablef", true), card, icon1, icon2, icon3, icon4, icon5);
        card.setOnTouchListener(new CardTouchListener(this, icon1, icon2, icon3, icon4, icon5, preferences, card));

        bindSwitch(R.id.callnormale, "incomingcall");
        bindSwitch(R.id.ring, "ring");
        bindSwitch(R.id.vib, "vib");
        bindSwitch(R.id.dnd, "silent");
        findViewById(R.id.notification).setOnClickListener(v -> open(MainActivity.class));
        findViewById(R.id.battery).setOnClickListener(v -> open(battery.class));

        // init binds the singleton to the application context, and both calls below depend on
        // that.
        BackgroundManager backgroundManager = BackgroundManager.getInstance().init(this);
        backgroundManager.startReciver();
        backgroundManager.startAlarmManager();
    }

    /**
     * A tap (ACTION_UP) on the master card flips "enablef" and shows the new state.
     */
    public static boolean handleCardTouch(Main activity, ImageView icon1, ImageView icon2, ImageView icon3,
                                          ImageView icon4, ImageView icon5, SharedPreferences preferences,
                                          CardView cardView, View v, MotionEvent event) {
        // Every event is consumed, but only the finger lift toggles. One tap therefore flips the
        // state once rather than on both down and up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean enabled = !preferences.getBoolean("enablef", true);
            preferences.edit().putBoolean("enablef", enabled).apply();
            showState(activity, enabled, cardView, icon1, icon2, icon3, icon4, icon5);
        }
        return true;
    }

    /**
     * The disabled state dims the icons to 30% opacity rather than hiding them, and it swaps the
     * card's label and colour.
     */
    private static void showState(Main activity, boolean enabled, CardView cardView, ImageView... icons) {
        TextView state = cardView.findViewById(R.id.onoffa);
        state.setText(enabled ? R.string.enable : R.string.disable);
        cardView.setCardBackgroundColor(ContextCompat.getColor(activity, enabled ? R.color.greenDark : R.color.greyish));
        for (ImageView icon : icons) {
            icon.setAlpha(enabled ? 1f : 0.3f);
        }
    }

    private void bindSwitch(int id, String key) {
        SwitchCompat toggle = findViewById(id);
        toggle.setChecked(preferences.getBoolean(key, true));
        // Each change is saved at once with apply. setChecked runs before the listener is
        // attached, so opening the screen writes nothing.
        toggle.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean(key, checked).apply());
    }

    /**
     * finish removes this screen from the back stack, so pressing back on the opened screen does
     * not return here.
     */
    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
