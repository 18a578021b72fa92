/*
 * Immutable value for one sticker, identified by filename and category, with a subscription flag.
 */
package ru.quavilio.collage.model;

import java.util.Objects;

public class StickerListItem {
   private final String filename;
   private final int category;
   private final boolean isSub;

   public StickerListItem(String filename, int category, boolean isSub) {
      this.filename = filename;
      this.category = category;
      this.isSub = isSub;
   }

   /**
    * isSub is not compared, so two items differing only in that flag are equal and hash alike; a
    * HashSet keeps whichever was added first.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      StickerListItem that = (StickerListItem) o;
      return category == that.category && Objects.equals(filename, that.filename);
   }

   @Override
   public int hashCode() {
      return Objects.hash(filename, category);
   }

   public int getCategory() {
      return category;
   }

   public String getFilename() {
      return filename;
   }

   public boolean isSub() {
      return isSub;
   }
}
