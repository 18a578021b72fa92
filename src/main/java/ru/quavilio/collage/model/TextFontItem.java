/*
 * Font entry at a list position, with a subscription flag derived from that position alone.
 */
package ru.quavilio.collage.model;

public class TextFontItem {
   private final int position;
   private final boolean isSub;

   /**
    * isSub is true only for positions 5, 6, 8, 10, 12, 14, 16, 17, 18 and 20; for example,
    * position 7 gives false and 8 gives true.
    */
   public TextFontItem(int position) {
      this.position = position;
      this.isSub = position == 5
              || position == 6
              || position == 8
              || position == 10
              || position == 12
              || position == 14
              || position == 16
              || position == 17
              || position == 18
              || position == 20;
   }

   public int getPosition() {
      return position;
   }

   public boolean isSub() {
      return isSub;
   }
}
