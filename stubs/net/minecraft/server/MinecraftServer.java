// Stand-in for Minecraft's MinecraftServer: owns the server world and its players, and runs the
// server tick: START event, what clients sent, tile entity updates, END event, then each player's
// inventory is sent to its client. main() is the dedicated server start.
package net.minecraft.server;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.World;

public class MinecraftServer
{
    private static MinecraftServer instance;
    public final World world = new World(false);
    public final List<Runnable> incoming = new ArrayList<Runnable>();
    private final ServerConfigurationManager players = new ServerConfigurationManager();

    public MinecraftServer()
    {
        instance = this;
        Loader.fire(new FMLServerStartingEvent());
    }

    public static MinecraftServer func_71276_C()
    {
        return instance;
    }

    public ServerConfigurationManager func_71203_ab()
    {
        return players;
    }

    public EntityPlayerMP player(String name)
    {
        for (EntityPlayerMP player : players.field_72404_b)
            if (player.func_70005_c_().equals(name))
                return player;
        return null;
    }

    public void tick()
    {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        List<Runnable> received = new ArrayList<Runnable>(incoming);
        incoming.clear();
        received.forEach(Runnable::run);
        world.tick();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        // The whole 36-slot inventory goes to the client world on every tick, where Minecraft's
        // containers send only slots that changed.
        World client = world.mirror;
        if (client != null)
            for (EntityPlayerMP player : players.field_72404_b)
            {
                ItemStack[] sent = new ItemStack[36];
                for (int i = 0; i < sent.length; i++)
                    sent[i] = player.field_71071_by.func_70301_a(i) == null ? null : player.field_71071_by.func_70301_a(i).func_77946_l();
                client.incoming.add(() -> {
                    for (EntityPlayer p : client.field_73010_i)
                        if (p.func_70005_c_().equals(player.func_70005_c_()))
                            System.arraycopy(sent, 0, p.field_71071_by.field_70462_a, 0, sent.length);
                });
            }
    }

    public static void main(String[] args) throws Exception
    {
        Loader.load(Side.SERVER);
        // Ticks once and returns, where Minecraft's dedicated server keeps ticking until it is
        // stopped.
        new MinecraftServer().tick();
        System.out.println("[Server] Dedicated server ticked once; stopping");
    }
}
