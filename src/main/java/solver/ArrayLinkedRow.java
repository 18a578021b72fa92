/*
 * Stores one sparse equation row as coefficient and variable pairs in three parallel arrays, with
 * nextIndices chaining used slots into a singly linked list that starts at head and that the
 * insert methods keep in ascending variable id order. Slots freed by remove are marked -1 and
 * reused before the arrays double. Inserts raise the variable's usageCount and call addToRow on
 * system, removals lower usageCount and call removeFromRow when asked, and updateFromRow
 * substitutes a pivot's definition row into this one.
 */
package solver;

import java.util.Arrays;

/**
 * Implementation of a {@link LinearSystem.Row} behaving as
 * a linked list using arrays.
 */
public final class ArrayLinkedRow implements LinearSystem.Row {
    /**
     * Passed to addToRow and removeFromRow whenever a variable enters or leaves this row.
     */
    public final LinearSystem system;
    /**
     * Keep track of the number of variables in use
     */
    public int count = 0;
    /**
     * Capacity of the row (always growing but keeping old free space)
     */
    public int capacity = 8;
    /**
     * Keep track of the original index to recycle/remove them
     */
    public int[] variableIds = new int[capacity];
    /**
     * Keep track of the next index to find them
     */
    public int[] nextIndices = new int[capacity];
    /**
     * Values of the variables in the equation.
     */
    public float[] values = new float[capacity];
    /**
     * Keep track of the cache manager
     */
    public final SolverCache cache;
    /**
     * Index of the first variable in the array.
     * -1 means we don't have value
     */
    public int head = -1;
    /**
     * Index of the last used slot in the array.
     * -1 means we don't have value
     */
    public int tail = -1;
    /**
     * Indicates if the array is filled
     */
    public boolean full = false;

    public ArrayLinkedRow(LinearSystem system, SolverCache solverCache) {
        this.system = system;
        this.cache = solverCache;
    }

    /**
     * Walks the list in id order, printing each entry as " -> value : variable".
     */
    @Override
    public String toString() {
        String result = "";
        int index = head;
        // Each walk in this class stops at -1 or after count entries, whichever comes first.
        for (int i = 0; index != -1 && i < count; i++) {
            result += " -> ";
            result += values[index] + " : ";
            // Add representation of this variable
            result += cache.solverVariables[variableIds[index]];
            index = nextIndices[index];
        }
        return result;
    }

    /**
     * Detaches each listed variable from system, then empties the row by resetting the pointers;
     * slot contents and usageCount stay as they are, and with head at -1 the next insert starts
     * over at slot 0.
     */
    @Override
    public void clear() {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            SolverVariable var = cache.solverVariables[variableIds[current]];
            if (var != null) {
                var.removeFromRow(system);
            }
            current = nextIndices[current];
        }
        head = -1;
        tail = -1;
        full = false;
        count = 0;
    }

    @Override
    public void add(SolverVariable variable, float value) {
        // Check if variable is already in the list
        // If it is MODIFIED otherwise ADD

        // Clear variable remove so needs to remove usage then
        if (value == 0) {
            this.remove(variable, true);
            return;
        }

        // An empty row restarts at slot 0, whatever slots earlier entries used.
        if (head == -1) {
            // simple case we do not have values yet
            this.head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(system);
            count++;

            // tail advances until it reaches the last slot; from then on full is set and tail is
            // pinned there.
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < count; i++) {

            if (variableIds[current] == variable.id) {
                // We found the variable, if exists replace only values[position]
                values[current] = value;
                return;
            }
            // Because the list is sorted by id, the last node with a smaller id is the insertion
            // predecessor: with ids 2, 5 and 9 and a new id 7, previous ends on the node for 5.
            if (variableIds[current] < variable.id) {
                previous = current;
            }

            current = nextIndices[current];
        }

        int availableSlot = -1;
        // Check if the slot at the tail pointer is available
        if (full) {
            // In a full row, tail points at the slot remove freed last, which carries the -1 mark.
            if (variableIds[tail] == -1) {
                availableSlot = tail;
            } else {
                availableSlot = variableIds.length;
            }
        } else {
            // While the row is not full, the slot just past tail is the next free one.
            availableSlot = tail + 1;
        }


        if (availableSlot >= variableIds.length) {
            // check if we have available slots in the middle
            if (count < variableIds.length) {
                // Linear scan for a -1 slot; only remove puts that mark on a slot.
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableSlot = i;
                        break;
                    }
                }
            }
        }

        // increase capacity if needed
        if (availableSlot >= variableIds.length) {
            // Growth example: with all 8 slots taken, the new entry goes to slot 8, capacity
            // becomes 16, and tail ends at 8 after the increment below.
            availableSlot = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableSlot - 1;
            // Arrays.copyOf fills the new slots with zeros, not -1, so they are reached through
            // tail rather than through the -1 scan.
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }


        variableIds[availableSlot] = variable.id;
        values[availableSlot] = value;
        // Splices the node in after its predecessor, or makes it the head when no smaller id
        // exists.
        if (previous != -1) {
            nextIndices[availableSlot] = nextIndices[previous];
            nextIndices[previous] = availableSlot;
        } else {
            nextIndices[availableSlot] = head;
            head = availableSlot;
        }
        variable.usageCount++;
        variable.addToRow(system);
        count++;


        if (!full) {
            tail++;
        }
        // A row holding as many entries as slots counts as full even if tail is lower, which
        // steers the next insert toward the tail check and growth.
        if (count >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }

    }

    /**
     * Unlinks the entry for variable and returns its coefficient; an empty row or an absent
     * variable yields 0.
     */
    @Override
    public float remove(SolverVariable variable, boolean removeFromDefinition) {
        // Unselect variable
        if (head == -1) {
            return 0;
        }

        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < count; i++) {

            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                // removeFromDefinition decides whether system is told; usageCount drops either
                // way.
                if (removeFromDefinition) {
                    variable.removeFromRow(system);
                }
                variable.usageCount--;
                count--;
                variableIds[current] = -1; // set unused

                // Pointing tail at the freed slot lets the next insert into a full row reuse it
                // without scanning.
                if (full) {
                    tail = current;
                }
                // values[current] is still intact here, because only the id was cleared.
                return values[current];
            }

            previous = current;
            current = nextIndices[current];
        }
        return 0;
    }

    /**
     * Walks the whole list comparing ids; the sort order is not used to stop early.
     */
    @Override
    public boolean containsKey(SolverVariable variable) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.id) {
                return true;
            }
            current = nextIndices[current];
        }
        return false;
    }

    /**
     * Negates every coefficient in place, so 2x - 3y becomes -2x + 3y.
     */
    @Override
    public void invert() {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            values[current] *= -1;
            current = nextIndices[current];
        }
    }

    /**
     * An amount of 0 is not checked; float division then yields infinities or NaN.
     */
    @Override
    public void divideByAmount(float amount) {
        // loop on all variables
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            values[current] /= amount;
            current = nextIndices[current];
        }
    }

    /**
     * Adds value to the variable's coefficient instead of replacing it as add does, and treats any
     * magnitude below 0.001 as zero, both for the incoming value and for the resulting sum.
     */
    @Override
    public void addWithEpsilon(SolverVariable variable, float value, boolean removeFromDefinition) {
        // Values too close to zero are ignored
        if (!(value > -0.001F && value < 0.001F)) {
            if (head == -1) {
                // simple case we do not have values yet
                this.head = 0;
                values[head] = value;
                variableIds[head] = variable.id;
                nextIndices[head] = -1;
                variable.usageCount++;
                variable.addToRow(system);
                count++;

                if (!full) {
                    tail++;
                    if (tail >= variableIds.length) {
                        full = true;
                        tail = variableIds.length - 1;
                    }
                }
                return;
            }
            int current = head;
            int previous = -1;
            for (int i = 0; current != -1 && i < count; i++) {

                if (variableIds[current] == variable.id) {
                    // We found the variable, add to its value and drop it if it becomes zero
                    float newValue = values[current] + value;
                    // Example: 0.5 plus -0.4995 gives 0.0005, which is snapped to 0, so the entry
                    // is unlinked below.
                    if (newValue > -0.001F && newValue < 0.001F) {
                        newValue = 0;
                    }
                    values[current] = newValue;
                    if (newValue == 0) {
                        if (current == head) {
                            head = nextIndices[current];
                        } else {
                            nextIndices[previous] = nextIndices[current];
                        }
                        if (removeFromDefinition) {
                            variable.removeFromRow(system);
                        }
                        if (full) {
                            tail = current;
                        }
                        variable.usageCount--;
                        count--;
                    }

                    return;
                }
                if (variableIds[current] < variable.id) {
                    previous = current;
                }

                current = nextIndices[current];
            }

            // Slot choice and growth below follow the same steps as in add.
            int availableSlot = -1;
            // Check if the slot at the tail pointer is available
            if (full) {
                if (variableIds[tail] == -1) {
                    availableSlot = tail;
                } else {
                    availableSlot = variableIds.length;
                }
            } else {
                availableSlot = tail + 1;
            }


            if (availableSlot >= variableIds.length) {
                // check if we have available slots in the middle
                if (count < variableIds.length) {
                    for (int i = 0; i < variableIds.length; i++) {
                        if (variableIds[i] == -1) {
                            availableSlot = i;
                            break;
                        }
                    }
                }
            }

            if (availableSlot >= variableIds.length) {
                availableSlot = variableIds.length;
                capacity *= 2;
                full = false;
                tail = availableSlot - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }

            variableIds[availableSlot] = variable.id;
            values[availableSlot] = value;
            if (previous != -1) {
                nextIndices[availableSlot] = nextIndices[previous];
                nextIndices[previous] = availableSlot;
            } else {
                nextIndices[availableSlot] = head;
                head = availableSlot;
            }
            variable.usageCount++;
            variable.addToRow(system);
            count++;

            if (!full) {
                tail++;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }


    /**
     * index counts positions along the list, not array slots: with head at slot 2 (id 3) linking
     * to slot 0 (id 7), index 0 gives slot 2's value; an out-of-range index gives 0.
     */
    @Override
    public float getVariableValue(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0;
    }

    /**
     * Same positional walk, resolving the slot's id through cache.solverVariables; null when index
     * is out of range.
     */
    @Override
    public SolverVariable getVariable(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return cache.solverVariables[variableIds[current]];
            }
            current = nextIndices[current];
        }
        return null;
    }

    @Override
    public int getCurrentSize() {
        return count;
    }

    /**
     * Lookup by variable id; an absent variable gives 0, which agrees with add and addWithEpsilon
     * never keeping a zero coefficient.
     */
    @Override
    public float getValue(SolverVariable variable) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.id) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0;
    }


    /**
     * Substitutes the pivot system.variable with its definition row system.variables. For this row
     * 2x + 3y, pivot x and definition 4z - y, value is 2, x is removed, z gets 8, y gets 3 - 2 =
     * 1, and 2 is returned. If the pivot is absent, value is 0 and every scaled term falls under
     * the epsilon and is skipped.
     */
    @Override
    public float updateFromRow(LinearSystem system, boolean removeFromDefinition) {
        SolverVariable pivot = system.variable;

        // First iterate pivot then other variables
        float value = getValue(pivot);
        // The pivot's coefficient was read just above, so its entry can be dropped before the
        // scaled terms are merged.
        this.remove(pivot, removeFromDefinition);
        LinearSystem.Row r = system.variables;

        // Iterate on variables and add them to current row
        for (int i = 0, j = r.getCurrentSize(); i < j; i++) {
            SolverVariable v = r.getVariable(i);
            float amount = r.getValue(v);
            this.addWithEpsilon(v, amount * value, removeFromDefinition);
        }
        return value;
    }
}
