package host;

import java.io.IOException;
import java.io.InputStream;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Part of the host stand-in for Fabric Loader's mixin and start-up side: the game class loader.
 * Child-first, it defines the game, the mod and the stand-ins itself, passing each through the
 * mixin transformer; everything else, resources included, comes from the parent.
 */
public class HostClassLoader extends ClassLoader {
    private static final String SYNTHETIC = "org.spongepowered.asm.synthetic.";
    private static final String[] OWNED = {
        "net.minecraft.", "net.fabricmc.", "com.mojang.", "org.lwjgl.", "zenvera.", "host.game.", SYNTHETIC
    };

    /** Creates a loader over the given parent. */
    public HostClassLoader(ClassLoader parent) {
        super("x_x-host", parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!owns(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = define(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    private static boolean owns(String name) {
        for (String prefix : OWNED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        byte[] bytes = null;
        if (!name.startsWith(SYNTHETIC)) {
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
        IMixinTransformer transformer = (IMixinTransformer) MixinEnvironment.getCurrentEnvironment().getActiveTransformer();
        bytes = transformer.transformClassBytes(name, name, bytes);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}
