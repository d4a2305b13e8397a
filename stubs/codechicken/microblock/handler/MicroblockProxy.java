// Stand-in for ForgeMultipart's MicroblockProxy: the stone, iron and diamond saws (strength 1, 2, 3).
package codechicken.microblock.handler;

import codechicken.microblock.ItemSaw;

import net.minecraft.item.Item;

public class MicroblockProxy
{
    private static final Item stone = new ItemSaw(1).func_77655_b("sawStone").func_111206_d("microblock:sawStone");
    private static final Item iron = new ItemSaw(2).func_77655_b("sawIron").func_111206_d("microblock:sawIron");
    private static final Item diamond = new ItemSaw(3).func_77655_b("sawDiamond").func_111206_d("microblock:sawDiamond");

    public static Item sawStone()
    {
        return stone;
    }

    public static Item sawIron()
    {
        return iron;
    }

    public static Item sawDiamond()
    {
        return diamond;
    }
}
