/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.smart.flashalert.flashlight.Utilities;

public abstract class FlashUtilityBaseB {

}
