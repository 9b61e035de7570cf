// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public record Component(String text, Style style) {
    public static Component literal(String text) {
        return new Component(text, Style.EMPTY);
    }

    /**
     * Returns a new component; Minecraft's restyles the same one.
     */
    public Component withStyle(UnaryOperator<Style> styler) {
        return new Component(text, styler.apply(style));
    }
}
