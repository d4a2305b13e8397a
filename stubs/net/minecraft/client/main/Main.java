// Stand-in for Minecraft's client start: loads the mods on the client side, starts the integrated
// server, loads the NEI configs, runs one client tick, one server tick and one frame, and prints the
// frame log.
package net.minecraft.client.main;

import codechicken.nei.api.API;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;

public class Main
{
    public static void main(String[] args) throws Exception
    {
        Minecraft mc = new Minecraft();
        Loader.load(Side.CLIENT);
        mc.startIntegratedServer(args.length > 0 ? args[0] : "Player");
        API.loadConfigs();
        mc.runTick();
        mc.server.tick();
        mc.renderFrame();
        System.out.println("[Client] frame log:");
        mc.frameLog.forEach(line -> System.out.println("  " + line));
    }
}
