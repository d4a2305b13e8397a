// Stand-in for ForgeMultipart's Saw: how hard a block it cuts.
package codechicken.microblock;

import net.minecraft.item.ItemStack;

public interface Saw
{
    int getCuttingStrength(ItemStack item);
}
