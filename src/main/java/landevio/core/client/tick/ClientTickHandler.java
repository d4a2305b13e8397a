package landevio.core.client.tick;

import codechicken.lib.packet.PacketCustom;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.MouseEvent;

import landevio.core.LandevioCore;

/**
 * Reads the core's keys each client tick and sends them to the server: bit 0 Ctrl held, bit 1 left
 * Alt held, bit 2 right Alt held, and from bit 3 on whether Tab, grave, C, X, V and N were pressed
 * since the last tick.
 * While the item switch keys are hacked, the mouse wheel goes to the server instead of the hotbar.
 */
@SideOnly(Side.CLIENT)
public class ClientTickHandler
{
	public static final KeyBinding ctrl = new KeyBinding("key.landevio.ctrl", 29, "key.categories.landevio");
	public static final KeyBinding alt = new KeyBinding("key.landevio.alt", 56, "key.categories.landevio");
	public static final KeyBinding rAlt = new KeyBinding("key.landevio.ralt", 184, "key.categories.landevio");
	public static final KeyBinding[] keys = {ctrl, alt, rAlt,
		new KeyBinding("key.landevio.tab", 15, "key.categories.landevio"), new KeyBinding("key.landevio.grave", 41, "key.categories.landevio"),
		new KeyBinding("key.landevio.c", 46, "key.categories.landevio"), new KeyBinding("key.landevio.x", 45, "key.categories.landevio"),
		new KeyBinding("key.landevio.v", 47, "key.categories.landevio"), new KeyBinding("key.landevio.n", 49, "key.categories.landevio")};

	public static boolean ctrlPressedIgnoreOverstack;
	public static boolean altPressedIgnoreOverstack;
	public static boolean rAltPressedIgnoreOverstack;
	public static boolean defaultKeysForItemSwitchHacked;

	/**
	 * This only sets the flag. onMouse reads it at the next wheel event.
	 */
	public static void hackKeyBinds(boolean hack)
	{
		defaultKeysForItemSwitchHacked = hack;
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent e)
	{
		// The handler runs once per tick, at the end phase.
		if (e.phase != TickEvent.Phase.END)
			return;
		ctrlPressedIgnoreOverstack = ctrl.func_151470_d();
		altPressedIgnoreOverstack = alt.func_151470_d();
		rAltPressedIgnoreOverstack = rAlt.func_151470_d();
		// For example, Ctrl and right Alt held give 1 | 4 = 5.
		int state = (ctrlPressedIgnoreOverstack ? 1 : 0) | (altPressedIgnoreOverstack ? 2 : 0) | (rAltPressedIgnoreOverstack ? 4 : 0);
		// Counting starts at 3 because the first three bindings are the held keys packed above.
		// Key i lands in bit i, so N at index 8 is bit 8 (256).
		for (int i = 3; i < keys.length; i++)
			if (keys[i].func_151468_f())
				state |= 1 << i;
		Minecraft mc = Minecraft.func_71410_x();
		// A packet is sent every tick, even for 0, so the server learns when held keys are
		// released. It is skipped while there is no player or world.
		if (mc.field_71439_g != null && mc.field_71441_e != null)
			new PacketCustom(LandevioCore.instance, 1).writeInt(state).sendToServer();
	}

	@SubscribeEvent
	public void onMouse(MouseEvent e)
	{
		// Cancelling keeps the wheel from changing the hotbar slot. The raw delta, 120 per notch
		// in the tests, is sent unchanged.
		if (e.dwheel != 0 && defaultKeysForItemSwitchHacked)
		{
			e.setCanceled(true);
			new PacketCustom(LandevioCore.instance, 2).writeInt(e.dwheel).sendToServer();
		}
	}
}
