package net.minecraft;

/**
 * Stand-in for Minecraft's EntityRendererFactory and its Context.
 */
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context. */
    final class class_5618 {
        /**
         * Only three of the game's context parts are held: the entity render dispatcher, the item
         * renderer and the text renderer.
         */
        private final class_898 dispatcher;
        private final class_918 itemRenderer;
        private final class_327 textRenderer;

        public class_5618(class_898 dispatcher, class_918 itemRenderer, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() {
            return dispatcher;
        }

        public class_918 method_32168() {
            return itemRenderer;
        }

        public class_327 method_32171() {
            return textRenderer;
        }
    }
}
