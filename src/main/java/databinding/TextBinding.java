/*
 * Binds the text panel's thirteen views, then repeats them under alias fields, so the activity and
 * the listeners can use their own names for the same objects. Every alias is a copy of a
 * reference: setting visibility, text or a listener through one name is what every other name for
 * that view sees. A listener set on the same view under two names keeps only the last one.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the text panel (image_editor, id editorText). */
public final class TextBinding {
    public final FrameLayout root;
    public final LinearLayout btnAddNewText;
    public final EditText etText;
    public final LinearLayout fontSizeList;
    public final AppCompatImageView ivAddColor;
    public final AppCompatImageView ivColorBackground;
    public final AppCompatImageView ivColorText;
    public final AppCompatImageView ivTextDone;
    public final RadioGroup rgTextFrames;
    public final RecyclerView rvFonts;
    public final LinearLayout textColors;
    public final LinearLayout textMain;
    public final ScrollView textSettings;
    /** Other names the activity and the listeners use for the same views. */
    public final EditText textInput;
    public final LinearLayout textInputLayout;
    public final LinearLayout textInputPanel;
    public final ScrollView textHint;
    public final ScrollView textStylePanel;
    public final LinearLayout textColorLayout;
    public final LinearLayout paletteContainer;
    public final LinearLayout fontSizeContainer;
    public final AppCompatImageView btnOn;
    public final AppCompatImageView btnTextInput;
    public final AppCompatImageView btnOff;
    public final AppCompatImageView btnTextStyle;
    public final RadioGroup rgFrame;

    public TextBinding(FrameLayout root, LinearLayout btnAddNewText, EditText etText, LinearLayout fontSizeList,
            AppCompatImageView ivAddColor, AppCompatImageView ivColorBackground, AppCompatImageView ivColorText,
            AppCompatImageView ivTextDone, RadioGroup rgTextFrames, RecyclerView rvFonts, LinearLayout textColors,
            LinearLayout textMain, ScrollView textSettings) {
        this.root = root;
        this.btnAddNewText = btnAddNewText;
        this.etText = etText;
        this.fontSizeList = fontSizeList;
        this.ivAddColor = ivAddColor;
        this.ivColorBackground = ivColorBackground;
        this.ivColorText = ivColorText;
        this.ivTextDone = ivTextDone;
        this.rgTextFrames = rgTextFrames;
        this.rvFonts = rvFonts;
        this.textColors = textColors;
        this.textMain = textMain;
        this.textSettings = textSettings;
        // textInput is etText, so text read or written through either name is the same.
        this.textInput = etText;
        // textInputLayout and textInputPanel are both textMain, so showing or hiding one shows or
        // hides the other.
        this.textInputLayout = textMain;
        this.textInputPanel = textMain;
        // textHint and textStylePanel are both the textSettings scroll view; a visibility change
        // made under one name is seen under the other.
        this.textHint = textSettings;
        this.textStylePanel = textSettings;
        // textColorLayout and paletteContainer are both textColors, so swatches added through
        // either end up in one row.
        this.textColorLayout = textColors;
        this.paletteContainer = textColors;
        this.fontSizeContainer = fontSizeList;
        // btnOn and btnTextInput are both ivColorText, so they share one click-listener slot.
        this.btnOn = ivColorText;
        this.btnTextInput = ivColorText;
        // btnOff and btnTextStyle are both ivColorBackground, so a listener set through one
        // replaces any set through the other.
        this.btnOff = ivColorBackground;
        this.btnTextStyle = ivColorBackground;
        this.rgFrame = rgTextFrames;
    }
}
