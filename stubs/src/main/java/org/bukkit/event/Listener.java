// A stand-in for the Bukkit server's API, not a server: marks a class that handles events.
package org.bukkit.event;

public interface Listener {
}
