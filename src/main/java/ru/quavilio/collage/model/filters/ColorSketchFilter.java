/*
 * Filter with two labelled parameters that passes their values, together with the native handles
 * of the source and destination Mats, to FiltersNative.colorSketchFilter.
 */
package ru.quavilio.collage.model.filters;

import android.content.Context;

import org.opencv.core.Mat;

import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage.nativelib.FiltersNative;
import ru.quavilio.collage_photo_editor.R;

public class ColorSketchFilter extends Filter {
   /**
    * Both configs must be added before resetConfig runs, because it writes indices 0 and 1 and
    * would throw on an empty list.
    */
   public ColorSketchFilter(FilterType filterType, Context context, boolean isSubscription) {
      super(filterType, isSubscription);
      this.mFilterConfigs.add(new FilterConfig(context.getString(R.string.filter_param_blend)));
      this.mFilterConfigs.add(new FilterConfig(context.getString(R.string.filter_param_scale)));
      this.mDefaultScaleFactor = 0.8;
      this.resetConfig();
   }

   @Override
   public void process(Mat mSrc, Mat mDst) {
      // Index 0 is the blend value and index 1 the scale value, matching the order in which the
      // constructor adds them.
      FiltersNative.colorSketchFilter(mSrc.nativeObj, mDst.nativeObj, this.mFilterConfigs.get(0).value, this.mFilterConfigs.get(1).value);
   }

   @Override
   public void resetConfig() {
      // Defaults are blend 70 and scale 40; the constructor applies them too, so a new instance
      // starts with these values.
      this.mFilterConfigs.get(0).value = 70;
      this.mFilterConfigs.get(1).value = 40;
   }
}
