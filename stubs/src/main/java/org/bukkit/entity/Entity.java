// A stand-in for the Bukkit server's API, not a server: a player or a mob.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
    private final UUID id = UUID.randomUUID();
    public final String name;

    public Entity(String name) {
        this.name = name;
    }

    public UUID getUniqueId() {
        return id;
    }
}
