/*
 * Enumerates the four torch states that a TorchModeCallback can receive.
 */
package com.smart.flashalert.flashlight.Utilities;

public enum TorchMode {
    None,
    Unavailable,
    SwitchedOn,
    SwitchedOff
}
