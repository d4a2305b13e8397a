/*
 * Draws the block absorber in inventory slots. It draws the normal item icon first, and when the
 * stack's NBT holds both a "block" id and a "meta" value, it draws that block as a smaller icon
 * over the lower right.
 */
package landevio.constructor.client.render.items;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class RenderItemBlockAbsorber implements IItemRenderer
{
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		// Only inventory rendering is handled here, so the other views fall back to the default
		// item rendering.
		return type.equals(IItemRenderer.ItemRenderType.INVENTORY);		
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper)
	{
		return false;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object ... data)
	{
		if(item == null || item.func_77973_b() == null){
			return;
		}

		// This outer push is matched by the final pop, so the translate and scale applied for the
		// overlay do not carry over to later drawing.
		GL11.glPushMatrix();


		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		RenderItem.getInstance().func_77015_a(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), item, 0, 0);
		GL11.glPopMatrix();

		// overlay the absorbed block, scaled down, on the lower right of the icon
		if(item.field_77990_d != null && item.field_77990_d.func_74764_b("block") && item.field_77990_d.func_74764_b("meta")){
			Block block = Block.func_149729_e(item.field_77990_d.func_74762_e("block"));
			int meta = item.field_77990_d.func_74762_e("meta");


			// In a 16-pixel slot, an offset of 8 with a scale of 0.6 gives the overlay a width of
			// 9.6 pixels. It therefore spans about 8 to 17.6 pixels, covering the lower right
			// quarter.
			GL11.glTranslatef(8.0F, 8.0F, 0.0F);

			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			GL11.glScalef(0.6f, 0.6f, 0.6f);

			RenderItem.getInstance().func_77015_a(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), new ItemStack(block, 1, meta), 0, 0);

		}

		GL11.glPopMatrix();

	}
}
