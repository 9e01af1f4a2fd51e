/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.smart.flashalert.flashlight;

public abstract class AbstractPlaceholderOne {
}
