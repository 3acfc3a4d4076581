/*
 * Holds the name of the app's C2D_MESSAGE permission as a compile-time constant.
 */
package arz.villagetikki;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="arz.villagetikki.permission.C2D_MESSAGE";
    }
}
