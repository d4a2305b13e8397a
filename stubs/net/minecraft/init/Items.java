// Stand-in for Minecraft's Items: the vanilla items that the mod's recipes use.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items
{
    public static final Item field_151045_i = new Item().func_77655_b("diamond").func_111206_d("diamond");
    public static final Item field_151043_k = new Item().func_77655_b("ingotGold").func_111206_d("gold_ingot");
    /**
     * Stacks to 64 here; Minecraft's empty bucket stacks to 16.
     */
    public static final Item field_151133_ar = new Item().func_77655_b("bucket").func_111206_d("bucket_empty");
}
