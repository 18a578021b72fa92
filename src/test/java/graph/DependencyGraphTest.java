/*
 * Checks DependencyGraph.visit with graphs written straight into its edges map. One test expects
 * dependencies placed first and no node repeated across calls that share one sorted list; the
 * other expects a cycle to throw.
 */
package graph;

import static org.junit.Assert.assertEquals;

import androidx.collection.SimpleArrayMap;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class DependencyGraphTest {
    /**
     * Arguments alternate a node and an Object[] of its dependencies; an odd count runs past the
     * end of the array.
     */
    @SuppressWarnings("unchecked")
    private static DependencyGraph graph(Object... nodeAndDeps) {
        DependencyGraph graph = new DependencyGraph();
        for (int i = 0; i < nodeAndDeps.length; i += 2) {
            ((SimpleArrayMap<Object, Object>) graph.edges).put(nodeAndDeps[i],
                    new ArrayList<>(Arrays.asList((Object[]) nodeAndDeps[i + 1])));
        }
        return graph;
    }

    @Test
    public void visitPutsEachNodeAfterItsDependenciesOnce() {
        DependencyGraph graph = graph("a", new Object[]{"b", "c"}, "b", new Object[]{"c"});
        ArrayList<Object> sorted = new ArrayList<>();
        graph.visit("a", sorted, new HashSet<>());
        graph.visit("b", sorted, new HashSet<>());
        assertEquals(Arrays.asList("c", "b", "a"), sorted);
    }

    @Test(expected = RuntimeException.class)
    public void cycleFails() {
        graph("a", new Object[]{"b"}, "b", new Object[]{"a"}).visit("a", new ArrayList<>(), new HashSet<>());
    }
}
