/*
 * Holds one layout class's templates in a list that subclasses fill. The scrapbook shrink is a
 * static shared by all of them.
 */
package app.collage.config;

import java.util.ArrayList;

/** A layout class: the templates (groups of cell polygons) for one cell count, in pixels. */
public class BaseLayout {
    /** Shrink of an image inside its shape in scrapbook style. */
    public static float scrapBookShapeScale = 0.8f;

    public ArrayList<GroupLayout> layouts = new ArrayList<>();
}
