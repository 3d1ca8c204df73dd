// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.fml.event;

// Marks the events posted on a mod's own bus.
public interface IModBusEvent {
}
