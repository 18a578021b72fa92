/*
 * Filter with two labelled parameters that passes their values, together with the native handles
 * of the source and destination Mats, to FiltersNative.colorCartoonFilter.
 */
package ru.quavilio.collage.model.filters;

import android.content.Context;

import org.opencv.core.Mat;

import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage.nativelib.FiltersNative;
import ru.quavilio.collage_photo_editor.R;

public class ColorCartoonFilter extends Filter {
   /**
    * Both configs must be added before resetConfig runs, because it writes indices 0 and 1 and
    * would throw on an empty list.
    */
   public ColorCartoonFilter(FilterType filterType, Context context, boolean isSubscription) {
      super(filterType, isSubscription);
      this.mFilterConfigs.add(new FilterConfig(context.getString(R.string.filter_param_thickness)));
      this.mFilterConfigs.add(new FilterConfig(context.getString(R.string.filter_param_threshold)));
      this.mDefaultScaleFactor = 0.6;
      this.resetConfig();
   }

   @Override
   public void process(Mat mSrc, Mat mDst) {
      // Index 0 is the thickness value and index 1 the threshold value, matching the order in
      // which the constructor adds them.
      FiltersNative.colorCartoonFilter(mSrc.nativeObj, mDst.nativeObj, this.mFilterConfigs.get(0).value, this.mFilterConfigs.get(1).value);
   }

   @Override
   public void resetConfig() {
      // Defaults are thickness 40 and threshold 50; the constructor applies them too, so a new
      // instance starts here.
      this.mFilterConfigs.get(0).value = 40;
      this.mFilterConfigs.get(1).value = 50;
   }
}
