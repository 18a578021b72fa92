/*
 * Mutable pairing of a text label with a boxed Float ratio, which may be null, and an index. The
 * constructor does not set the index, so it stays 0 until setIndex is called.
 */
package ru.quavilio.collage.model;

public class RatioItem {
   private Float ratio;
   private String text;
   private int index;

   public RatioItem(
           String text,
           Float ratio) {
      this.text = text;
      this.ratio = ratio;
   }

   public int getIndex() {
      return index;
   }

   public Float getRatio() {
      return ratio;
   }

   public String getText() {
      return text;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setRatio(Float ratio) {
      this.ratio = ratio;
   }

   public void setText(String text) {
      this.text = text;
   }
}
