// Stand-in for Forge's OreDictionary: item stacks by ore name; the gold ingot is "ingotGold".
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class OreDictionary
{
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final Map<String, List<ItemStack>> ores = new HashMap<String, List<ItemStack>>();

    /**
     * Only the gold ingot is registered here, while Forge's dictionary starts with many vanilla
     * entries.
     */
    static
    {
        registerOre("ingotGold", new ItemStack(Items.field_151043_k));
    }

    public static void registerOre(String name, ItemStack ore)
    {
        getOres(name).add(ore);
    }

    public static List<ItemStack> getOres(String name)
    {
        return ores.computeIfAbsent(name, k -> new ArrayList<ItemStack>());
    }
}
