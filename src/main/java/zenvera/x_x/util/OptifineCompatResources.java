package zenvera.x_x.util;

/** PLACEHOLDER */
public final class OptifineCompatResources {
    public static void ensureFolderExists() {
    }
}
