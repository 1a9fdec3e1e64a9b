package net.steamcrafted.materialiconlib;

/**
 * Stand-in for net.steamcrafted.materialiconlib (not served): only the icon names the app sets.
 */
public class MaterialDrawableBuilder {
    public enum IconValue {
        REPEAT, REPEAT_ONCE, REPEAT_OFF, SHUFFLE, PHONE_ROTATE_PORTRAIT, PHONE_ROTATE_LANDSCAPE, SCREEN_ROTATION
    }
}
