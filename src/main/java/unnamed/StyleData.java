package unnamed;

/**
 * The fonts and colours offered on the text screen. fontNames are asset paths, in the order
 * FontFragment loads them.
 */
public final class StyleData
{

    public static String fontNames[] = {
            "card_shop1.otf", "card_shop2.TTF", "card_shop3.ttf", "card_shop4.ttf", "card_shop5.ttf",
            "card_shop6.ttf", "card_shop7.otf", "card_shop8.otf", "card_shop9.ttf", "card_shop10.TTF",
            "card_shop11.ttf", "card_shop12.otf", "card_shop13.ttf", "card_shop14.TTF", "card_shop15.ttf",
            "card_shop16.TTF", "card_shop17.otf", "card_shop18.otf", "card_shop19.otf", "card_shop20.otf",
            "card_shop21.ttf", "card_shop22.ttf", "card_shop23.ttf", "card_shop24.ttf", "card_shop25.ttf",
            "card_shop26.ttf", "card_shop27.ttf"
    };

    public static int colors[] = {
            0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800
    };
}
