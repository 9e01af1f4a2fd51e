/*
 * Inflates the colour-screen layout without a parent and resolves its controls once into public
 * final fields for the screen to wire up. Any field is null if the layout has no view with that
 * id.
 */
package com.smart.flashalert.flashlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.smart.flashalert.flashlight.R;

/**
 * View binding of R.layout.color_screen_flash.
 */
public final class ColorScreenFlashBinding {
    private final View root;
    public final ImageButton backButton;
    public final View toolbar;
    public final ImageButton flashButton;
    public final ColorSeekBar colorSeekBar;
    public final View colorPreview;

    private ColorScreenFlashBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        toolbar = root.findViewById(R.id.toolbar);
        flashButton = root.findViewById(R.id.flash_button);
        colorSeekBar = root.findViewById(R.id.color_seek_bar);
        colorPreview = root.findViewById(R.id.color_preview);
    }

    /**
     * With no parent given, the view stays unattached until the caller passes getRoot to
     * setContentView or adds it to a container.
     */
    public static ColorScreenFlashBinding inflate(LayoutInflater inflater) {
        return new ColorScreenFlashBinding(inflater.inflate(R.layout.color_screen_flash, null, false));
    }

    public View getRoot() {
        return root;
    }
}
