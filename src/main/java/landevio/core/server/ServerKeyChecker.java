/*
 * Stores each player's key bits and wheel delta on the server from the packets ClientTickHandler
 * sends, and answers per-player key queries by name. handlePacket merges type 1 packets into a bit
 * set and sums type 2 packets into the wheel map. onServerTick trims both at the end of every
 * tick, so queries made earlier in that tick see each press once. A player with no entry reads as
 * having no key down.
 */
package landevio.core.server;

import codechicken.lib.packet.PacketCustom;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayServer;

/**
 * Keeps, by player name, what each client last sent. Held keys stay until the client reports them
 * released; a press, and the wheel, last until the end of the server tick that received them, so
 * tick handlers on either phase act once on each.
 */
public class ServerKeyChecker implements PacketCustom.IServerPacketHandler
{
	/**
	 * Bits 0 to 2 are the held keys; every higher bit is a press.
	 */
	private static final int HELD = 7;
	private static final HashMap<String, Integer> keys = new HashMap<String, Integer>();
	public static HashMap<String, Integer> dwheels = new HashMap<String, Integer>();

	@Override
	public void handlePacket(PacketCustom packet, EntityPlayerMP player, INetHandlerPlayServer net)
	{
		String name = player.func_70005_c_();
		// Held bits come only from the newest packet, while press bits are ORed in until the tick
		// ends: old 9 (Ctrl, Tab) and new 2 (left Alt) give 2 | (9 & ~7) = 10.
		if (packet.getType() == 1)
			keys.put(name, packet.readInt() | keys.getOrDefault(name, 0) & ~HELD);
		else if (packet.getType() == 2)
			dwheels.merge(name, packet.readInt(), Integer::sum);
	}

	/**
	 * LOWEST priority lets other END-phase handlers read the state before it is trimmed.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onServerTick(TickEvent.ServerTickEvent e)
	{
		if (e.phase != TickEvent.Phase.END)
			return;
		keys.replaceAll((name, state) -> state & HELD);
		dwheels.clear();
	}

	private static boolean has(EntityPlayer player, int bit)
	{
		return (keys.getOrDefault(player.func_70005_c_(), 0) & 1 << bit) != 0;
	}

	public static boolean isCtrlDownIgnoreOverstack(EntityPlayer player)
	{
		return has(player, 0);
	}

	public static boolean isAltDownIgnoreOverstack(EntityPlayer player)
	{
		return has(player, 1);
	}

	public static boolean isRAltDownIgnoreOverstack(EntityPlayer player)
	{
		return has(player, 2);
	}

	public static boolean isTabPressed(EntityPlayer player)
	{
		return has(player, 3);
	}

	public static boolean isGraveDown(EntityPlayer player)
	{
		return has(player, 4);
	}

	public static boolean isCPressed(EntityPlayer player)
	{
		return has(player, 5);
	}

	public static boolean isXPressed(EntityPlayer player)
	{
		return has(player, 6);
	}

	public static boolean isVPressed(EntityPlayer player)
	{
		return has(player, 7);
	}

	public static boolean isNPressed(EntityPlayer player)
	{
		return has(player, 8);
	}
}
