/*
 * Per-thread state used around an attack: a flag for suppressing the server attack, and a one-shot
 * sound snapshot that takeAttackSoundSnapshot reads and removes. Each thread sees only its own
 * values, so they must be set and read on the same thread.
 */
package zenvera.x_x.util;

public final class FakePlayerAttackContext {
    private static final ThreadLocal<Boolean> SUPPRESSING_SERVER_ATTACK =
            ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<FakePlayerAttackSounds.Snapshot> ATTACK_SOUND_SNAPSHOT = new ThreadLocal<>();

    private FakePlayerAttackContext() {
    }

    public static boolean isSuppressingServerAttack() {
        return SUPPRESSING_SERVER_ATTACK.get();
    }

    public static void setSuppressingServerAttack(boolean suppressing) {
        SUPPRESSING_SERVER_ATTACK.set(suppressing);
    }

    public static void setAttackSoundSnapshot(FakePlayerAttackSounds.Snapshot snapshot) {
        ATTACK_SOUND_SNAPSHOT.set(snapshot);
    }

    public static FakePlayerAttackSounds.Snapshot takeAttackSoundSnapshot() {
        FakePlayerAttackSounds.Snapshot snapshot = ATTACK_SOUND_SNAPSHOT.get();
        // Removing after the read makes the snapshot single-use; a second take returns null.
        ATTACK_SOUND_SNAPSHOT.remove();
        return snapshot;
    }

    public static void clearAttackSoundSnapshot() {
        ATTACK_SOUND_SNAPSHOT.remove();
    }

    public static void clear() {
        SUPPRESSING_SERVER_ATTACK.set(false);
        ATTACK_SOUND_SNAPSHOT.remove();
    }
}
