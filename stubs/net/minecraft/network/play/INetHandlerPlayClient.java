// Stand-in for Minecraft's INetHandlerPlayClient: the connection handler passed to packet handlers (unused here).
package net.minecraft.network.play;

public interface INetHandlerPlayClient
{
}
