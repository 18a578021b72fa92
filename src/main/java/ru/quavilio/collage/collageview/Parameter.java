/*
 * Holds the display settings of one collage element (border, padding, corner, margin, shadow and
 * layer order, plus filter, scale, mirror, rotation and opacity) and carries them across a Parcel.
 * The Parcel constructor reads fifteen values in exactly the order writeToParcel writes them, so
 * adding, removing or reordering a field means changing both methods in step.
 */
package ru.quavilio.collage.collageview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class Parameter implements Parcelable, Serializable{

    private static final AtomicInteger seed = new AtomicInteger();

    /**
     * The ten final fields are fixed once the object is built; the last five below can be changed
     * afterwards.
     */
    public final int borderColor;
    public final int borderWidth;
    public final int padding;
    public final int cornerRadius;
    public final int margin;
    public final int shadowOffsetY;
    public final int shadowColor;
    public final int shadowOffsetX;
    public final int shadowRadius;
    public final int layerOrder;
    public int filterType;
    public float scale;
    public int mirrorMode;
    public float rotation;
    public float opacity;

    public Parameter(Parcel in) {
        // These defaults are overwritten by the Parcel reads below, so every field ends up with
        // the value taken from the Parcel.
        mirrorMode = 0;
        rotation = 0.0f;
        filterType = 0;
        scale = 0.0f;
        opacity = 0.0f;
        // A Parcel carries no field names, so this read order must match writeToParcel exactly;
        // one mismatch shifts every later value into the wrong field.
        this.borderColor = in.readInt();
        this.borderWidth = in.readInt();
        this.padding = in.readInt();
        this.cornerRadius = in.readInt();
        this.margin = in.readInt();
        this.shadowOffsetY = in.readInt();
        this.shadowColor = in.readInt();
        this.shadowOffsetX = in.readInt();
        this.shadowRadius = in.readInt();
        this.filterType = in.readInt();
        this.scale = in.readFloat();
        this.mirrorMode = in.readInt();
        this.rotation = in.readFloat();
        this.opacity = in.readFloat();
        this.layerOrder = in.readInt();
    }

    /**
     * The Parcelable contract needs this static creator so the platform can rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Parameter> CREATOR
            = new Parcelable.Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: nine layout ints, then filterType, scale,
        // mirrorMode, rotation, opacity and finally layerOrder.
        dest.writeInt(this.borderColor);
        dest.writeInt(this.borderWidth);
        dest.writeInt(this.padding);
        dest.writeInt(this.cornerRadius);
        dest.writeInt(this.margin);
        dest.writeInt(this.shadowOffsetY);
        dest.writeInt(this.shadowColor);
        dest.writeInt(this.shadowOffsetX);
        dest.writeInt(this.shadowRadius);
        dest.writeInt(this.filterType);
        dest.writeFloat(this.scale);
        dest.writeInt(this.mirrorMode);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.opacity);
        dest.writeInt(this.layerOrder);
    }
}
