// Stand-in for MaterialIconLib's MaterialDrawableBuilder: holds the icon values (IconValue).
package net.steamcrafted.materialiconlib;

public class MaterialDrawableBuilder {
    /**
     * Icon values in the order the resources' materialIcon enum declares them. Each has a
     * placeholder colour of its own and a short word shown on it.
     */
    public enum IconValue {
        SHUFFLE(0xFF7B1FA2, "shuffle"),
        REPEAT_OFF(0xFF616161, "off"),
        REPEAT_ONCE(0xFF1976D2, "once"),
        REPEAT(0xFF388E3C, "repeat"),
        ASPECT_RATIO(0xFF00796B, "aspect"),
        FAST_FORWARD(0xFFE64A19, "ffwd"),
        REWIND(0xFF5D4037, "rew"),
        SKIP_NEXT(0xFF303F9F, "next"),
        SKIP_PREVIOUS(0xFFC2185B, "prev"),
        LOCK(0xFFD32F2F, "lock"),
        LOCK_OPEN(0xFF0277BD, "unlock"),
        CHEVRON_DOWN(0xFF455A64, "down"),
        CLOSE(0xFF212121, "close"),
        CHECK(0xFF1B5E20, "ok");

        /**
         * Colour and label exist only in this stub; the library's IconValue carries neither and
         * lists far more icons.
         */
        public final int color;
        public final String label;

        IconValue(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }
}
