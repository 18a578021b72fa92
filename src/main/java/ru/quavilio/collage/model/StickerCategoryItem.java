/*
 * Immutable value naming a sticker category by a display name and an int category code.
 */
package ru.quavilio.collage.model;

import java.util.Objects;

public class StickerCategoryItem {
   private final int category;
   private final String name;

   public StickerCategoryItem(String name, int category) {
      this.name = name;
      this.category = category;
   }

   /**
    * Equality and hashing both use name and category, so items match only when both agree. The
    * exact class check means subclass instances never equal this type, and Objects.equals allows a
    * null name.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      StickerCategoryItem that = (StickerCategoryItem) o;
      return category == that.category && Objects.equals(name, that.name);
   }

   @Override
   public int hashCode() {
      return Objects.hash(name, category);
   }

   public int getCategory() {
      return category;
   }

   public String getName() {
      return name;
   }
}
