/*
 * Groups an owner, an item list, options and a label in public final fields that the constructor
 * sets once; the nested Builder holds the same kinds of values in mutable public fields.
 */
package config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot {
    public final Owner owner;
    public final List<Item> items;
    public final Options options;
    public final String label;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * items.
     */
    public Snapshot(Owner owner, List<Item> items, Options options, String label) {
        this.owner = owner;
        this.items = items;
        this.options = options;
        this.label = label;
    }

    public static final class Builder {
        public Owner owner;
        public final ArrayList items;
        public Options options;
        public String label;

        public Builder() {
            owner = null;
            items = new ArrayList();
            options = null;
            label = "";
        }
    }

    public static final class Owner {
    }

    public static final class Item {
    }

    public static final class Options {
    }
}
