// Stand-in for Minecraft's ItemBlock: the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item
{
    public final Block field_150939_a;

    public ItemBlock(Block block)
    {
        field_150939_a = block;
        func_77655_b(block.func_149732_F());
        func_111206_d(block.func_149691_a(0, 0).func_94215_i());
    }
}
