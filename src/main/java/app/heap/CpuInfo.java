package app.heap;

/**
 * CPU information.
 */
public final class CpuInfo {
    /**
     * Number of logical CPU cores available to the JVM, read when the class is loaded.
     */
    public static final int availableProcessors =
            Runtime.getRuntime().availableProcessors();
}
