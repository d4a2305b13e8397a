/*
 * Common registration steps that ConstructorMod calls through its sided proxy field: items and
 * parts during pre-initialisation, then handlers and recipes during initialisation. loadItems
 * stores the created items in static ConstructorItems fields, which the later recipe and renderer
 * steps read. ClientRegistry extends this class and adds the client-only work.
 */
package landevio.constructor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.ShapedOreRecipe;

import landevio.constructor.creativetabs.CreativeTabConstructor;
import landevio.constructor.items.ConstructorItems;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.items.ItemPartManager;
import landevio.constructor.multipart.PartEventHandler;
import landevio.constructor.multipart.PartRegistry;
import landevio.constructor.recipes.RecipeAbsorber;
import landevio.constructor.recipes.RecipeAbsorberRem;
import landevio.constructor.server.tick.ServerTickHandler;

public class Registry
{
	public void loadBlocks()
	{

	}

	public void loadItems()
	{
		// The chained configuration calls return the general item type, so the result is cast back
		// before it is stored in the typed static field.
		ConstructorItems.itemBlockAbsorber = (ItemBlockAbsorber) new ItemBlockAbsorber().func_77655_b("BlockAbsorber").func_77637_a(CreativeTabConstructor.tabConstructor);
		GameRegistry.registerItem(ConstructorItems.itemBlockAbsorber, "BlockAbsorber");

		ConstructorItems.itemPartManager = (ItemPartManager) new ItemPartManager().func_77655_b("PartManager").func_77637_a(CreativeTabConstructor.tabConstructor);
		GameRegistry.registerItem(ConstructorItems.itemPartManager, "PartManager");
	}

	public void loadMultipart()
	{
        new PartRegistry().init();
	}

	public void loadHandlers()
	{
		FMLCommonHandler.instance().bus().register(new ServerTickHandler());
		MinecraftForge.EVENT_BUS.register(new PartEventHandler());
	}

	/**
	 * Empty on a server, because item rendering exists only on the client, where ClientRegistry
	 * overrides this.
	 */
	public void loadRenderers()
	{
	}

	public void loadRecipes()
	{
		// The shape uses three gold ingots, two across the top and one at the bottom, around the
		// centre item. The "ingotGold" ore name lets any gold ingot registered under that name
		// fill those slots.
		GameRegistry.addRecipe(new ShapedOreRecipe(ItemBlockAbsorber.getEmptyAbsorber(), new Object[] {"g g", " b ", " g ",
			'g', "ingotGold", 'b', new ItemStack(Items.field_151133_ar)}));
		// Plain shaped recipes cannot read or write the absorber's stored block, so these two
		// custom recipes handle adding and removing an absorbed block.
		GameRegistry.addRecipe(new RecipeAbsorber());//recipe adding absorbed blocks to empty absorber
		GameRegistry.addRecipe(new RecipeAbsorberRem());
		// Crafts the part manager from a vertical column, with an absorber at the top, then the
		// block and the item below it.
		GameRegistry.addShapedRecipe(new ItemStack(ConstructorItems.itemPartManager), " a ", " h ", " d ",'d', new ItemStack(Items.field_151045_i),
		'h', new ItemStack(Blocks.field_150438_bZ), 'a', new ItemStack(ConstructorItems.itemBlockAbsorber));

	}



}
