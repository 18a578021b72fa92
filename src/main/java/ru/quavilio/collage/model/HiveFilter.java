/*
 * Holds an ordered chain of SubFilter objects under one FilterType and applies them in sequence to
 * a Bitmap. Every read and change of the list synchronizes on the list itself, so adds, removals,
 * lookups and processing from different threads are serialized. processFilter feeds each
 * sub-filter's output into the next, so list order is application order.
 */
package ru.quavilio.collage.model;

import android.graphics.Bitmap;

import filters.SubFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HiveFilter {
   private final List<SubFilter> subFilters = new ArrayList<>();
   private final boolean isSubscription;
   protected FilterType mFilterType;

   /**
    * Leaves mFilterType null, so getType returns null until a subclass sets the protected field.
    */
   public HiveFilter() {
      isSubscription = false;
   }

   public HiveFilter(FilterType filterType, boolean isSubscription) {
      mFilterType = filterType;
      this.isSubscription = isSubscription;
   }

   /**
    * The sub-filter references are shared with the source filter, not cloned. The source list is
    * read under its lock.
    */
   public HiveFilter(FilterType type, HiveFilter copyFromFilter, boolean isSubscription) {
      mFilterType = type;
      subFilters.clear();
      synchronized (copyFromFilter.subFilters) {
         subFilters.addAll(copyFromFilter.subFilters);
      }
      this.isSubscription = isSubscription;
   }

   public void addSubFilter(SubFilter subFilter) {
      synchronized (subFilters) {
         subFilters.add(subFilter);
      }
   }

   public void clearSubFilters() {
      synchronized (subFilters) {
         subFilters.clear();
      }
   }

   /**
    * Returns the first sub-filter whose tag equals the argument, or null when none match; with
    * repeated tags the earliest added wins.
    */
   public SubFilter getSubFilterByTag(String tag) {
      synchronized (subFilters) {
         for (SubFilter sf : subFilters) {
            if (sf.getTag().equals(tag)) return sf;
         }
      }
      return null;
   }

   public FilterType getType() {
      return mFilterType;
   }

   public boolean isSubscription() {
      return isSubscription;
   }

   public Bitmap processFilter(Bitmap sourceBitmap) {
      if (sourceBitmap == null) return null;

      synchronized (subFilters) {
         Bitmap outBitmap = sourceBitmap;

         // On OutOfMemoryError the same sub-filter is retried once after requesting garbage
         // collection. If the retry also fails, the error is swallowed and outBitmap keeps the
         // previous stage's result, so later sub-filters run on partially filtered output.
         for (SubFilter subFilter : subFilters) {
            try {
               outBitmap = subFilter.process(outBitmap);
            } catch (OutOfMemoryError e) {
               System.gc();
               try {
                  outBitmap = subFilter.process(outBitmap);
               } catch (OutOfMemoryError ignored) {
               }
            }
         }

         return outBitmap;
      }
   }

   /**
    * Removes every sub-filter with a matching tag, not only the first; removal goes through the
    * iterator so traversal does not throw ConcurrentModificationException.
    */
   public void removeSubFilterWithTag(String tag) {
      synchronized (subFilters) {
         Iterator<SubFilter> i = subFilters.iterator();
         while (i.hasNext()) {
            if (i.next().getTag().equals(tag)) {
               i.remove();
            }
         }
      }
   }
}
