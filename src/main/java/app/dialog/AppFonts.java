/*
 * Loads a fixed set of typefaces through FontLoader and keeps each in a public final field, so
 * dialogs can apply them without loading them again. The static instance field is not assigned in
 * this class. Whatever creates the object must store it there before any DialogManager show method
 * runs, because those methods read AppFonts.instance without a null check.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontLoader;
import ru.quavilio.collage_photo_editor.R;

public final class AppFonts {
	/**
	 * Shared object read by DialogManager; it stays null until it is assigned from outside this
	 * class.
	 */
	public static AppFonts instance;

	/**
	 * Each field is set once in the constructor and never changes afterwards.
	 */
	public final Typeface alegreyaSc, amaticSc, badScript, caveat, comfortaa, cormorantInfant, cuprum, exo2, gabriela,
			kellySlab, lobster, marckScript, neucha, pacifico, pangolin, podkova, pressStart2p, robotoRegular,
			robotoMedium, robotoBlack, ruda, rusland, underdog, vollkornSc;

	/**
	 * Takes a Context because FontLoader needs one to resolve each R.font id, and all the loading
	 * happens here at construction.
	 */
	public AppFonts(Context context) {
		FontLoader.getFont(context, R.font.pattaya_regular);
		this.neucha = FontLoader.getFont(context, R.font.neucha_regular);
		this.robotoRegular = FontLoader.getFont(context, R.font.roboto_regular);
		this.robotoMedium = FontLoader.getFont(context, R.font.roboto_medium);
		this.robotoBlack = FontLoader.getFont(context, R.font.roboto_black);
		this.alegreyaSc = FontLoader.getFont(context, R.font.alegreya_sc_regular);
		this.amaticSc = FontLoader.getFont(context, R.font.amatic_sc_regular);
		this.badScript = FontLoader.getFont(context, R.font.badscript_regular);
		this.caveat = FontLoader.getFont(context, R.font.caveat_regular);
		this.comfortaa = FontLoader.getFont(context, R.font.comfortaa_regular);
		this.cormorantInfant = FontLoader.getFont(context, R.font.cormorantinfant_regular);
		this.cuprum = FontLoader.getFont(context, R.font.cuprum_regular);
		this.exo2 = FontLoader.getFont(context, R.font.exo2_regular);
		this.gabriela = FontLoader.getFont(context, R.font.gabriela_regular);
		this.kellySlab = FontLoader.getFont(context, R.font.kellyslab_regular);
		this.lobster = FontLoader.getFont(context, R.font.lobster_regular);
		this.marckScript = FontLoader.getFont(context, R.font.marckscript_regular);
		this.pacifico = FontLoader.getFont(context, R.font.pacifico_regular);
		this.pangolin = FontLoader.getFont(context, R.font.pangolin_regular);
		this.podkova = FontLoader.getFont(context, R.font.podkova_regular);
		this.pressStart2p = FontLoader.getFont(context, R.font.pressstart2p_regular);
		this.ruda = FontLoader.getFont(context, R.font.ruda_regular);
		this.rusland = FontLoader.getFont(context, R.font.ruslandisplay_regular);
		this.underdog = FontLoader.getFont(context, R.font.underdog_regular);
		this.vollkornSc = FontLoader.getFont(context, R.font.vollkorn_sc_regular);
	}
}
