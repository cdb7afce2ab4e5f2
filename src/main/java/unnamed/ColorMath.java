package unnamed;

/** Colour helpers. */
public final class ColorMath {
    private ColorMath() {
    }

    /** Relative luminance (0 black to 1 white) of an sRGB colour. */
    public static double luminance(int color) {
        return 0.2126 * linear((color >> 16) & 0xFF) + 0.7152 * linear((color >> 8) & 0xFF) + 0.0722 * linear(color & 0xFF);
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
