/*
 * Immutable holder for three ints: a resource id, an item count and a collage number, all set once
 * in the constructor and only read afterwards.
 */
package ru.quavilio.collage.model;

public class CollageTemplate {
   private final int itemCount;
   private final int resId;
   private final int collageNum;

   /**
    * Argument order is resource id, item count, collage number, which differs from the field
    * declaration order.
    */
   public CollageTemplate(int resId, int itemCount, int collageNum) {
      this.resId = resId;
      this.itemCount = itemCount;
      this.collageNum = collageNum;
   }

   public int getCollageNum() {
      return collageNum;
   }

   public int getItemCount() {
      return itemCount;
   }

   public int getResId() {
      return resId;
   }
}
