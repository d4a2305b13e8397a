// Stand-in for Minecraft's INetHandlerPlayServer: the connection handler passed to packet handlers (unused here).
package net.minecraft.network.play;

public interface INetHandlerPlayServer
{
}
