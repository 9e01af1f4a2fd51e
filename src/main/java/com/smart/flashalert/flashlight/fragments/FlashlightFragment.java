/*
 * Binds the shared camera manager singleton to one button. onCreateView initialises the manager;
 * if that throws, the button is disabled and cameraReady stays false, so onDestroyView skips
 * turning off and releasing. Each click toggles the torch and picks the icon from isFlashOn right
 * after the toggle.
 */
package com.smart.flashalert.flashlight.fragments;

import android.hardware.camera2.CameraAccessException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.smart.flashalert.flashlight.R;
import com.smart.flashalert.flashlight.Utilities.YadavCameraManager;

/**
 * A flash button that toggles the torch and shows its state.
 */
public class FlashlightFragment extends Fragment {
    private final YadavCameraManager cameraManager = YadavCameraManager.getInstance();
    private boolean cameraReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flashlight, container, false);
        ImageButton flashButton = view.findViewById(R.id.flash_button);
        try {
            cameraManager.init(requireContext());
            cameraReady = true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            flashButton.setEnabled(false);
        }
        flashButton.setOnClickListener(v -> {
            cameraManager.toggleFlash();
            flashButton.setImageResource(cameraManager.isFlashOn() ? R.drawable.on : R.drawable.off);
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The torch is turned off before release because on camera2 release only unregisters the
        // callback, and a lit torch would stay on after the screen closes.
        if (cameraReady) {
            cameraManager.turnOffFlash();
            cameraManager.release();
        }
    }
}
