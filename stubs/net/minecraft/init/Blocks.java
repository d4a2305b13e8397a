// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod and its tests use, with their ids.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Blocks
{
    public static final Block field_150350_a = Block.register(0, new Block("Air", "air", false, false, -1, "stone"));
    public static final Block field_150348_b = Block.register(1, new Block("Stone", "stone", true, false, 0, "stone"));
    public static final Block field_150344_f = Block.register(5, new Block("Wooden Planks", "planks_oak", true, false, 0, "wood"));
    public static final Block field_150343_Z = Block.register(49, new Block("Obsidian", "obsidian", true, false, 3, "stone"));
    public static final Block field_150486_ae = Block.register(54, new Block("Chest", "planks_oak", false, true, 0, "wood"));
    public static final Block field_150484_ah = Block.register(57, new Block("Block of Diamond", "diamond_block", true, false, 2, "metal"));
    public static final Block field_150462_ai = Block.register(58, new Block("Crafting Table", "crafting_table_top", true, false, 0, "wood")
    {
        // Prints and returns true on either side, where Minecraft's crafting table opens the
        // crafting screen for the player on the server.
        @Override
        public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
        {
            System.out.println("[World] " + player.func_70005_c_() + " opens the crafting table at " + x + "," + y + "," + z);
            return true;
        }
    });
    public static final Block field_150422_aJ = Block.register(85, new BlockFence("Fence", "planks_oak"));
    public static final Block field_150438_bZ = Block.register(154, new Block("Hopper", "hopper_outside", false, true, 0, "metal"));
}
