// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
