/*
 * Non-instantiable holder of one public array of sticker titles.
 */
package data;

/** Sticker titles (file names without ".png") that need a subscription or a rewarded unlock. */
public final class DefaultStickers {
    public static final String[] subStickers = {
            "glitch_3", "tumbler_3", "memes_3", "comics_3", "films_3"
    };

    private DefaultStickers() {
    }
}
