/*
 * Builds one lookup table from FilterType to filter object for every effect the editor offers. The
 * constructor creates six Context-backed filters, then fifteen HiveFilter presets assembled from
 * brightness, saturation, contrast, vignette, colour-overlay and tone-curve sub-filters, and then
 * eleven more typed filters. Each object is keyed by its own getType(). The 32 types are distinct,
 * so the map ends with 32 entries.
 */
package app.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage.model.HiveFilter;
import ru.quavilio.collage.model.filters.ColorCartoonFilter;
import ru.quavilio.collage.model.filters.ColorSketchFilter;
import ru.quavilio.collage.model.filters.GrayCartoonFilter;
import ru.quavilio.collage.model.filters.OilPaintFilter;
import ru.quavilio.collage.model.filters.PencilSketchFilter;
import ru.quavilio.collage.model.filters.PixelArtFilter;
import ru.quavilio.collage.model.subfilters.BrightnessSubFilter;
import ru.quavilio.collage.model.subfilters.ColorOverlaySubFilter;
import ru.quavilio.collage.model.subfilters.ContrastSubFilter;
import ru.quavilio.collage.model.subfilters.SaturationSubfilter;
import ru.quavilio.collage.model.subfilters.ToneCurveSubFilter;
import ru.quavilio.collage.model.subfilters.VignetteSubfilter;
import elegant.ElegantFilter;
import app.filter2.ColorAdjustFilterGroup;
import app.filter3.ColorAdjustFilter;
import feltpen.FeltPenFilter;
import lucid.LucidFilter;
import filters.FilterEffect;
import print.PrintFilter;
import filter.ColorFilter;
import glfilters.TypedFilter;
import wave.WaveFilter;
import curve.CurvePoint;
import book.BookFilter;

public final class FilterRegistry {
    /**
     * Shared handle for the registry; this constructor does not assign it.
     */
    public static FilterRegistry instance;
    /**
     * Values have mixed classes (Filter, HiveFilter or TypedFilter), so readers must check the
     * type before casting.
     */
    public final HashMap<FilterType, Object> filters = new HashMap<>();
    public Object pending = null;
    public boolean enabled = false;
    /**
     * Starts at 1.0; this class never changes it.
     */
    public double ratio = 1.0;

    /**
     * Every filter is built eagerly here, so the Context must be usable for the whole constructor.
     */
    public FilterRegistry(Context ctx) {
        ArrayList<Object> all = new ArrayList<>();
        all.add(new ColorCartoonFilter(FilterType.COLOR_CARTOON, ctx, false));
        all.add(new GrayCartoonFilter(FilterType.GRAY_CARTOON, ctx, true));
        all.add(new ColorSketchFilter(FilterType.COLOR_SKETCH, ctx, false));
        all.add(new PencilSketchFilter(FilterType.PENCIL_SKETCH, ctx, false));
        all.add(new PixelArtFilter(FilterType.PIXEL_ART, ctx, false));
        all.add(new OilPaintFilter(FilterType.OIL_PAINT, ctx, true));

        // Presets are gathered separately and appended to all in one step, so they sit between the
        // native filters and the typed ones.
        List<HiveFilter> hive = new ArrayList<>();

        // f is reused for each preset; hive keeps each earlier reference, so reassigning f never
        // alters a preset already added.
        HiveFilter f = new HiveFilter(FilterType.OLD_MAN, false);
        f.addSubFilter(new BrightnessSubFilter(30));
        f.addSubFilter(new SaturationSubfilter(0.8f));
        f.addSubFilter(new ContrastSubFilter(1.3f));
        // VignetteSubfilter is the only sub-filter here that takes the Context; the presets pass
        // it 100 or 200.
        f.addSubFilter(new VignetteSubfilter(ctx, 100));
        f.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f));
        hive.add(f);

        f = new HiveFilter(FilterType.MARS, false);
        f.addSubFilter(new ContrastSubFilter(1.5f));
        f.addSubFilter(new BrightnessSubFilter(10));
        hive.add(f);

        // Each curve array starts at (0, 0), ends at (255, 255) and has strictly rising first
        // coordinates; this six-point one goes 0, 11, 36, 86, 167, 255.
        CurvePoint[] amazon = new CurvePoint[]{
            new CurvePoint(0, 0), new CurvePoint(11, 40), new CurvePoint(36, 99),
            new CurvePoint(86, 151), new CurvePoint(167, 209), new CurvePoint(255, 255)
        };
        f = new HiveFilter(FilterType.AMAZON, false);
        f.addSubFilter(new ContrastSubFilter(1.2f));
        // ToneCurveSubFilter takes four slots, each an array or null; AMAZON fills only the
        // fourth.
        f.addSubFilter(new ToneCurveSubFilter(null, null, null, amazon));
        hive.add(f);

        CurvePoint[] riseRed = new CurvePoint[]{
            new CurvePoint(0, 0), new CurvePoint(39, 70), new CurvePoint(150, 200), new CurvePoint(255, 255)
        };
        CurvePoint[] riseBlue = new CurvePoint[]{
            new CurvePoint(0, 0), new CurvePoint(45, 64), new CurvePoint(170, 190), new CurvePoint(255, 255)
        };
        // RISE combines four sub-filters, with its two curve arrays in the second and fourth
        // slots.
        f = new HiveFilter(FilterType.RISE, false);
        f.addSubFilter(new ContrastSubFilter(1.9f));
        f.addSubFilter(new BrightnessSubFilter(60));
        f.addSubFilter(new VignetteSubfilter(ctx, 200));
        f.addSubFilter(new ToneCurveSubFilter(null, riseBlue, null, riseRed));
        hive.add(f);

        CurvePoint[] starlit = new CurvePoint[]{
            new CurvePoint(0, 0), new CurvePoint(34, 6), new CurvePoint(69, 23), new CurvePoint(100, 58),
            new CurvePoint(150, 154), new CurvePoint(176, 196), new CurvePoint(207, 233), new CurvePoint(255, 255)
        };
        // STARLIT is a single tone curve in the first slot, with no contrast or brightness step.
        f = new HiveFilter(FilterType.STARLIT, false);
        f.addSubFilter(new ToneCurveSubFilter(starlit, null, null, null));
        hive.add(f);

        CurvePoint[] whisperR = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(174, 109), new CurvePoint(255, 255)};
        CurvePoint[] whisperG = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(70, 114), new CurvePoint(157, 145), new CurvePoint(255, 255)};
        CurvePoint[] whisperB = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(109, 138), new CurvePoint(255, 255)};
        CurvePoint[] whisperA = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(113, 152), new CurvePoint(255, 255)};
        // WHISPER is the only preset that fills all four curve slots after its contrast step.
        f = new HiveFilter(FilterType.WHISPER, false);
        f.addSubFilter(new ContrastSubFilter(1.5f));
        f.addSubFilter(new ToneCurveSubFilter(whisperR, whisperG, whisperB, whisperA));
        hive.add(f);

        CurvePoint[] limeA = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(165, 114), new CurvePoint(255, 255)};
        f = new HiveFilter(FilterType.LIME, false);
        f.addSubFilter(new ToneCurveSubFilter(null, null, null, limeA));
        hive.add(f);

        CurvePoint[] struckR = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(80, 43), new CurvePoint(149, 102), new CurvePoint(201, 173), new CurvePoint(255, 255)};
        CurvePoint[] struckG = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(125, 147), new CurvePoint(177, 199), new CurvePoint(213, 228), new CurvePoint(255, 255)};
        CurvePoint[] struckB = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(57, 76), new CurvePoint(103, 130), new CurvePoint(167, 192), new CurvePoint(211, 229), new CurvePoint(255, 255)};
        CurvePoint[] struckA = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(38, 62), new CurvePoint(75, 112), new CurvePoint(116, 158), new CurvePoint(171, 204), new CurvePoint(212, 233), new CurvePoint(255, 255)};
        // STRUCK passes true as the second constructor argument, as BLUE_MESS, ADELE and AUDREY
        // do; the other presets pass false.
        f = new HiveFilter(FilterType.STRUCK, true);
        f.addSubFilter(new ToneCurveSubFilter(struckR, struckG, struckB, struckA));
        hive.add(f);

        CurvePoint[] claR = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(56, 68), new CurvePoint(196, 206), new CurvePoint(255, 255)};
        CurvePoint[] claG = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(46, 77), new CurvePoint(160, 200), new CurvePoint(255, 255)};
        CurvePoint[] claB = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(33, 86), new CurvePoint(126, 220), new CurvePoint(255, 255)};
        // Brightness is -10 here, the one negative brightness among the presets.
        f = new HiveFilter(FilterType.CLARENDON, false);
        f.addSubFilter(new ContrastSubFilter(1.5f));
        f.addSubFilter(new BrightnessSubFilter(-10));
        f.addSubFilter(new ToneCurveSubFilter(null, claR, claG, claB));
        hive.add(f);

        // HAAN uses the same brightness 60 and vignette 200 as RISE, but a lower contrast (1.3)
        // and only a third-slot curve.
        CurvePoint[] haanB = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(113, 142), new CurvePoint(255, 255)};
        f = new HiveFilter(FilterType.HAAN, false);
        f.addSubFilter(new ContrastSubFilter(1.3f));
        f.addSubFilter(new BrightnessSubFilter(60));
        f.addSubFilter(new VignetteSubfilter(ctx, 200));
        f.addSubFilter(new ToneCurveSubFilter(null, null, haanB, null));
        hive.add(f);

        CurvePoint[] bluemessA = new CurvePoint[]{
            new CurvePoint(0, 0), new CurvePoint(86, 34), new CurvePoint(117, 41), new CurvePoint(146, 80),
            new CurvePoint(170, 151), new CurvePoint(200, 214), new CurvePoint(225, 242), new CurvePoint(255, 255)
        };
        // BLUE_MESS adds its tone curve before brightness and contrast, unlike presets that put
        // the curve last.
        f = new HiveFilter(FilterType.BLUE_MESS, true);
        f.addSubFilter(new ToneCurveSubFilter(null, bluemessA, null, null));
        f.addSubFilter(new BrightnessSubFilter(30));
        f.addSubFilter(new ContrastSubFilter(1.0f));
        hive.add(f);

        // ADELE has a single sub-filter: saturation at -100.0.
        f = new HiveFilter(FilterType.ADELE, true);
        f.addSubFilter(new SaturationSubfilter(-100.0f));
        hive.add(f);

        f = new HiveFilter(FilterType.CRUZ, false);
        f.addSubFilter(new SaturationSubfilter(-100.0f));
        f.addSubFilter(new ContrastSubFilter(1.3f));
        f.addSubFilter(new BrightnessSubFilter(20));
        hive.add(f);

        // METROPOLIS passes -1.0 to saturation, not the -100.0 that ADELE, CRUZ and AUDREY use.
        f = new HiveFilter(FilterType.METROPOLIS, false);
        f.addSubFilter(new SaturationSubfilter(-1.0f));
        f.addSubFilter(new ContrastSubFilter(1.7f));
        f.addSubFilter(new BrightnessSubFilter(70));
        hive.add(f);

        // The HiveFilter is created before its curve array; the array is built locally and only
        // used by the fourth sub-filter.
        f = new HiveFilter(FilterType.AUDREY, true);
        CurvePoint[] audreyA = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(124, 138), new CurvePoint(255, 255)};
        f.addSubFilter(new SaturationSubfilter(-100.0f));
        f.addSubFilter(new ContrastSubFilter(1.3f));
        f.addSubFilter(new BrightnessSubFilter(20));
        f.addSubFilter(new ToneCurveSubFilter(null, audreyA, null, null));
        hive.add(f);

        // The fifteen presets go after the six native filters in all.
        all.addAll(hive);

        all.add(new ColorFilter(FilterType.CARTOON));
        all.add(new ColorAdjustFilter(FilterType.COLORBRIGHT, ctx));
        all.add(new BookFilter(FilterType.BOOK));
        all.add(new WaveFilter(FilterType.WAVE, ctx));
        all.add(new ElegantFilter(FilterType.ELEGANT, ctx));
        all.add(new LucidFilter(FilterType.LUCID, ctx));
        all.add(new FeltPenFilter(FilterType.FELTPEN, ctx));
        // Fully qualified because another class named ColorAdjustFilter is already imported from
        // app.filter3.
        all.add(new filters2.ColorAdjustFilter(FilterType.CMARKER, ctx));
        all.add(new ColorAdjustFilterGroup(FilterType.CIRCUIT, ctx));
        all.add(new FilterEffect(FilterType.OUTLINE, ctx));
        all.add(new PrintFilter(FilterType.PRINT, ctx));

        // A later object with the same type would overwrite an earlier one; here no type repeats.
        for (Object o : all) {
            FilterType t;
            // Dispatch goes by class: Filter first, then HiveFilter, and anything else is cast to
            // TypedFilter. An object of none of these classes would throw ClassCastException.
            if (o instanceof Filter) t = ((Filter)o).getType();
            else if (o instanceof HiveFilter) t = ((HiveFilter)o).getType();
            else t = ((TypedFilter)o).getType();
            filters.put(t, o);
        }
    }
}
