/*
 * Orders sticker items by the number between the first "_" and ".png" in their filenames, so
 * "s_2.png" sorts before "s_10.png". parseInt throws on anything that is not an integer.
 */
package adapter;

import java.util.Comparator;

import ru.quavilio.collage.model.StickerListItem;

public final class StickerNumberComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        StickerListItem s1 = (StickerListItem) o1;
        StickerListItem s2 = (StickerListItem) o2;

        String n1 = s1.getFilename().substring(s1.getFilename().indexOf("_") + 1, s1.getFilename().indexOf(".png"));
        String n2 = s2.getFilename().substring(s2.getFilename().indexOf("_") + 1, s2.getFilename().indexOf(".png"));

        return Integer.compare(Integer.parseInt(n1), Integer.parseInt(n2));
    }
}
