/* Stand-in for the native libraries that ImageEditor loads: an empty shared library (no code), built at
 * build time under each loaded name so that System.loadLibrary finds it on the host. */
