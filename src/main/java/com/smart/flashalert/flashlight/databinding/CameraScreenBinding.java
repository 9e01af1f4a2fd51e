/*
 * Inflates the camera screen layout without a parent and looks up its back button, toolbar and
 * camera view once, so screens use these fields instead of repeated lookups. getRoot returns the
 * inflated view for the caller to attach, for example with setContentView.
 */
package com.smart.flashalert.flashlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.otaliastudios.cameraview.CameraView;
import com.smart.flashalert.flashlight.R;

/**
 * View binding of R.layout.camera_screen.
 */
public final class CameraScreenBinding {
    private final View root;
    public final ImageButton backButton;
    public final View toolbar;
    public final CameraView cameraView;

    private CameraScreenBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        toolbar = root.findViewById(R.id.toolbar);
        cameraView = root.findViewById(R.id.camera_view);
    }

    public static CameraScreenBinding inflate(LayoutInflater inflater) {
        return new CameraScreenBinding(inflater.inflate(R.layout.camera_screen, null, false));
    }

    public View getRoot() {
        return root;
    }
}
