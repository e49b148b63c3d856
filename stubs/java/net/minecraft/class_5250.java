package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Stand-in for Minecraft's MutableText: a literal with a style and appended siblings.
 */
public class class_5250 implements class_2561 {
    private final String literal;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_5250 method_27661() {
        // Siblings are copied deeply here. The game's copy puts the same sibling texts into a new
        // list.
        class_5250 copy = new class_5250(literal).method_10862(style);
        for (class_2561 sibling : siblings) copy.method_10852(sibling.method_27661());
        return copy;
    }

    @Override
    public <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 parent) {
        class_2583 merged = style.method_27702(parent);
        Optional<T> result = literal.isEmpty() ? Optional.empty() : visitor.accept(merged, literal);
        for (class_2561 sibling : siblings) {
            if (result.isPresent()) return result;
            result = sibling.method_27658(visitor, merged);
        }
        return result;
    }

    @Override
    public String toString() {
        return getString();
    }
}
