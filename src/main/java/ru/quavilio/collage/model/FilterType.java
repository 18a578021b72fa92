/*
 * Enumerates the filter kinds, each carrying a display string that toString returns, so string
 * conversion yields that text rather than the constant name.
 */
package ru.quavilio.collage.model;

public enum FilterType {
   COLOR_CARTOON("Color Cartoon"),
   GRAY_CARTOON("Gray Cartoon"),
   PENCIL_SKETCH("Pencil Sketch"),
   COLOR_SKETCH("Color Sketch"),
   PIXEL_ART("Pixel Art"),
   OIL_PAINT("Oil Paint"),
   OLD_MAN("OldMan"),
   MARS("Mars"),
   AMAZON("Amazon"),
   RISE("Rise"),
   STARLIT("Starlit"),
   WHISPER("Whisper"),
   LIME("Lime"),
   STRUCK("Struck"),
   CLARENDON("\u0421larendon"),
   HAAN("Haan"),
   BLUE_MESS("BlueMess"),
   ADELE("Adele"),
   CRUZ("Cruz"),
   METROPOLIS("Metropolis"),
   AUDREY("Audrey"),
   CARTOON("Cartoon"),
   COLORBRIGHT("Color Bright"),
   BOOK("Book"),
   WAVE("Wave"),
   ELEGANT("Elegant"),
   LUCID("Lucid"),
   FELTPEN("Felt pen"),
   CMARKER("Cmarker"),
   CIRCUIT("Circuit"),
   OUTLINE("Outline"),
   PRINT("Print");

   private final String value;

   FilterType(String value) {
      this.value = value;
   }

   /**
    * Concatenation and logging therefore show the display text, while name() still gives the
    * constant identifier.
    */
   @Override
   public String toString() {
      return value;
   }
}
