package zenvera.x_x.util;

/** PLACEHOLDER */
public final class CustomSkins {
    public static void ensureFolderExists() {
    }
}
