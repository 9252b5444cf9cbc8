/*
 * Holds the app-specific name of the C2D_MESSAGE permission as a string constant.
 */
package com.dravazo.wallpaper.disneywallpaper;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dravazo.wallpaper.disneywallpaper.permission.C2D_MESSAGE";
    }
}
