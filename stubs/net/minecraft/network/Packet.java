// Stand-in for Minecraft's Packet: what a client sends is processed by the server for that player.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public abstract class Packet
{
    public abstract void processServer(EntityPlayerMP player);
}
