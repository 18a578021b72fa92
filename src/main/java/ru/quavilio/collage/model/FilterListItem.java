/*
 * Immutable list entry pairing a FilterType with a subscription flag and two int values, icon and
 * name. The constructor sets all four and the getters only read them; nothing here resolves the
 * ints into resources.
 */
package ru.quavilio.collage.model;

public class FilterListItem {
   private final FilterType filterType;
   private final boolean isSub;
   private final int icon;
   private final int name;

   public FilterListItem(FilterType filterType, boolean isSub, int icon, int name) {
      this.filterType = filterType;
      this.isSub = isSub;
      this.icon = icon;
      this.name = name;
   }

   public FilterType getFilterType() {
      return filterType;
   }

   public int getIcon() {
      return icon;
   }

   public int getName() {
      return name;
   }

   public boolean isSub() {
      return isSub;
   }
}
