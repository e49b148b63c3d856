package zenvera.x_x.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds every module in registration order. Modules add themselves when constructed.
 */
public final class ModuleManager {
    public static final ModuleManager INSTANCE = new ModuleManager();

    private final List<Module> modules = new ArrayList<>();

    private ModuleManager() {
    }

    void register(Module module) {
        modules.add(module);
    }

    public List<Module> getModules() {
        return Collections.unmodifiableList(modules);
    }
}
