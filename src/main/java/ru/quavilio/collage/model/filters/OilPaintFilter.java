/*
 * Filter with two labelled parameters that passes their values, together with the native handles
 * of the source and destination Mats, to FiltersNative.oilPaintFilter.
 */
package ru.quavilio.collage.model.filters;

import android.content.Context;

import org.opencv.core.Mat;

import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage.nativelib.FiltersNative;
import ru.quavilio.collage_photo_editor.R;

public class OilPaintFilter extends Filter {
   /**
    * Both configs must be added before resetConfig runs, because it writes indices 0 and 1 and
    * would throw on an empty list.
    */
   public OilPaintFilter(FilterType filterType, Context context, boolean isSubscription) {
      super(filterType, isSubscription);
      this.mFilterConfigs.add(new FilterConfig(context.getString(R.string.filter_param_radius)));
      this.mFilterConfigs.add(new FilterConfig(context.getString(R.string.filter_param_levels)));
      this.mDefaultScaleFactor = 0.5;
      this.resetConfig();
   }

   @Override
   public void process(Mat mSrc, Mat mDst) {
      // Index 0 is the radius value and index 1 the levels value, matching the order in which the
      // constructor adds them.
      FiltersNative.oilPaintFilter(mSrc.nativeObj, mDst.nativeObj, this.mFilterConfigs.get(0).value, this.mFilterConfigs.get(1).value);
   }

   @Override
   public void resetConfig() {
      // Defaults are radius 40 and levels 40; the constructor applies them too, so a new instance
      // starts with these values.
      this.mFilterConfigs.get(0).value = 40;
      this.mFilterConfigs.get(1).value = 40;
   }
}
