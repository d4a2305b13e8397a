// Stand-in for Minecraft's World: blocks and tile entities by position, its players,
// printed sounds and a tick that updates tile entities. A server world of the integrated game has
// a mirror, the client's world: block changes and whatever the server sends are queued on the
// mirror's incoming list, which the client runs at its next tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

public class World
{
    public final boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public World mirror;
    public final List<Runnable> incoming = new ArrayList<Runnable>();
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
    public final Map<List<Integer>, TileEntity> tiles = new LinkedHashMap<List<Integer>, TileEntity>();

    public World(boolean remote)
    {
        field_72995_K = remote;
    }

    public Block func_147439_a(int x, int y, int z)
    {
        Block block = blocks.get(Arrays.asList(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags)
    {
        List<Integer> pos = Arrays.asList(x, y, z);
        if (func_147439_a(x, y, z) != block)
            tiles.remove(pos);
        blocks.put(pos, block);
        if (mirror != null)
            mirror.incoming.add(() -> mirror.func_147465_d(x, y, z, block, meta, flags));
        // This always returns true and keeps no meta, unlike Minecraft, which stores meta and
        // returns false for an unchanged block.
        return true;
    }

    public TileEntity func_147438_o(int x, int y, int z)
    {
        return tiles.get(Arrays.asList(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile)
    {
        tile.field_145850_b = this;
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tiles.put(Arrays.asList(x, y, z), tile);
    }

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch)
    {
        // This only prints, unlike Minecraft, which plays the sound to nearby players.
        System.out.println("[World] sound " + sound + " at " + x + "," + y + "," + z + " volume " + volume + " pitch " + pitch);
    }

    public void tick()
    {
        for (TileEntity tile : new ArrayList<TileEntity>(tiles.values()))
            tile.func_145845_h();
    }
}
