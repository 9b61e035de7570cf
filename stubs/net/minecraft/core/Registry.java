// Stand-in for Minecraft's Registry: keeps what is registered, in order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    public final Map<Identifier, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // In this stub a duplicate id replaces the earlier value, while Minecraft's registries
        // throw instead.
        registry.entries.put(id, value);
        return value;
    }
}
