/*
 * Checks the constructor's crafting recipes and the absorber's tooltip. Each check fills a 3x3
 * crafting grid and asks the game's crafting manager for the result, as a crafting table would. An
 * absorber records a block, its metadata and a count of parts, 4096 for each whole block absorbed.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import codechicken.microblock.handler.MicroblockProxy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Test;

import landevio.constructor.items.ConstructorItems;
import landevio.constructor.items.ItemBlockAbsorber;

public class CraftingTest extends GameTest
{
    /** Crafts a 3x3 grid given slot by slot (null for empty) the way the game does. */
    static ItemStack craft(Object... slots)
    {
        InventoryCrafting grid = new InventoryCrafting(3, 3);
        for (int i = 0; i < 9; i++)
            grid.func_70299_a(i, slots[i] instanceof Item ? new ItemStack((Item) slots[i]) : (ItemStack) slots[i]);
        return CraftingManager.func_77594_a().func_82787_a(grid, server.world);
    }

    static ItemStack absorb(Item saw, ItemStack block, ItemStack absorber)
    {
        // Saw, block and absorber go top to bottom down the middle column.
        return craft(null, saw, null, null, block, null, null, absorber, null);
    }

    @Test
    public void goldAndBucketMakeAnEmptyAbsorberWithAnyIngotGold()
    {
        Item gold = Items.field_151043_k, bucket = Items.field_151133_ar;
        ItemStack out = craft(gold, null, gold, null, bucket, null, null, gold, null);
        assertSame(ConstructorItems.itemBlockAbsorber, out.func_77973_b());
        assertEquals(0, out.field_77990_d.func_74762_e("parts"));
        Item otherGold = new Item();
        // Any item registered as ingotGold takes the place of gold.
        OreDictionary.registerOre("ingotGold", new ItemStack(otherGold));
        assertNotNull(craft(otherGold, null, gold, null, bucket, null, null, otherGold, null));
    }

    @Test
    public void aSawAbsorbsABlockIntoACopyOfTheAbsorber()
    {
        ItemStack empty = ItemBlockAbsorber.getEmptyAbsorber();
        ItemStack once = absorb(MicroblockProxy.sawStone(), new ItemStack(Blocks.field_150348_b), empty);
        assertEquals(4096, ItemBlockAbsorber.getAbsorberParts(once));
        assertSame(Blocks.field_150348_b, ItemBlockAbsorber.getAbsorberBlock(once));
        assertEquals(0, ItemBlockAbsorber.getAbsorberMetadata(once));
        // Crafting returns a new absorber, and the input stays at 0 parts.
        assertEquals(0, ItemBlockAbsorber.getAbsorberParts(empty));
        // Absorbing stone a second time adds another 4096 parts, giving 8192.
        assertEquals(8192, ItemBlockAbsorber.getAbsorberParts(absorb(MicroblockProxy.sawStone(), new ItemStack(Blocks.field_150348_b), once)));
        assertEquals(4096, ItemBlockAbsorber.getAbsorberParts(absorb(MicroblockProxy.sawDiamond(), new ItemStack(Blocks.field_150343_Z), empty)));
    }

    @Test
    public void absorbingIsRefused()
    {
        ItemStack stone = new ItemStack(Blocks.field_150348_b);
        ItemStack empty = ItemBlockAbsorber.getEmptyAbsorber();
        Item saw = MicroblockProxy.sawDiamond();
        // Each of these gives no result: a block other than the one already held, the same block
        // with metadata 2, a saw and block pair that is refused, a block the diamond saw refuses,
        // an item, and no saw at all.
        assertNull(absorb(saw, new ItemStack(Blocks.field_150344_f), absorber(Blocks.field_150348_b, 4096)));
        assertNull(absorb(saw, new ItemStack(Blocks.field_150348_b, 1, 2), absorber(Blocks.field_150348_b, 4096)));
        assertNull(absorb(MicroblockProxy.sawIron(), new ItemStack(Blocks.field_150343_Z), empty));
        assertNull(absorb(saw, new ItemStack(Blocks.field_150486_ae), empty));
        assertNull(absorb(saw, new ItemStack(Items.field_151045_i), empty));
        // 4096 * 32 - 1 parts plus another 4096 would pass 32 blocks' worth, so stone is refused.
        assertNull(absorb(saw, stone, absorber(Blocks.field_150348_b, 4096 * 32 - 1)));
        assertNull(absorb(null, stone, empty));
    }

    @Test
    public void aLoneAbsorberIsEmptied()
    {
        // An absorber alone in the grid crafts to an emptied one, with parts 0 and no block tag.
        ItemStack out = craft(null, null, null, null, null, absorber(Blocks.field_150348_b, 4096), null, null, null);
        assertEquals(0, out.field_77990_d.func_74762_e("parts"));
        assertFalse(out.field_77990_d.func_74764_b("block"));
        // Another item in the grid with it means there is no recipe.
        assertNull(craft(absorber(Blocks.field_150348_b, 4096), null, null, null, null, null, null, null, Items.field_151045_i));
    }

    @Test
    public void absorberHopperAndDiamondMakeAPartManager()
    {
        ItemStack hopper = new ItemStack(Blocks.field_150438_bZ);
        for (ItemStack absorber : new ItemStack[] {ItemBlockAbsorber.getEmptyAbsorber(), absorber(Blocks.field_150348_b, 4096)})
            assertSame(ConstructorItems.itemPartManager, craft(null, absorber, null, null, hopper, null, null, Items.field_151045_i, null).func_77973_b());
    }

    @Test
    public void tooltipShowsPartsBlockAndMeta()
    {
        List<String> lines = new ArrayList<String>();
        ConstructorItems.itemBlockAbsorber.func_77624_a(absorber(Blocks.field_150348_b, 4096), player, lines, false);
        assertEquals(3, lines.size());
        assertEquals("\u00a7aPart number: \u00a764096", lines.get(0));
        assertEquals("\u00a7aBlock: \u00a76Stone", lines.get(1));
        assertEquals("\u00a7aBlock metadata: \u00a760", lines.get(2));
        lines.clear();
        // A stack with no NBT, unlike the one from getEmptyAbsorber, gets no tooltip lines.
        ConstructorItems.itemBlockAbsorber.func_77624_a(new ItemStack(ConstructorItems.itemBlockAbsorber), player, lines, false);
        assertTrue(lines.isEmpty());
    }
}
