// Stand-in for Minecraft's client: a hidden 854x480 GLFW window with a real GL context, the client
// world and player that mirror the integrated server's, the client tick, the player's right click,
// wheel and keys, and a frame that draws the parts and the hotbar. The stand-in draw calls append
// to frameLog what they drew, at the position the GL modelview matrix gives.
package net.minecraft.client;

import codechicken.lib.raytracer.RayTracer;
import codechicken.lib.vec.Vector3;
import codechicken.multipart.TMultiPart;
import codechicken.multipart.TileMultipart;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

public class Minecraft
{
    private static Minecraft instance;
    private final long window;
    public final int field_71443_c = 854, field_71440_d = 480;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final TextureManager field_71446_o = new TextureManager();
    public final GuiIngame field_71456_v = new GuiIngame();
    public Object field_71462_r;
    public boolean hideGUI;
    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public MinecraftServer server;
    public final List<String> frameLog = new ArrayList<String>();

    /**
     * Vanilla opens a visible window through LWJGL 2's Display; this stub makes a hidden GLFW
     * window of the same size and fails without a display.
     */
    public Minecraft()
    {
        instance = this;
        if (!GLFW.glfwInit())
            throw new IllegalStateException("GLFW could not start: is a display (Xvfb) there?");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(field_71443_c, field_71440_d, "Minecraft 1.7.10", 0, 0);
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    public static Minecraft func_71410_x()
    {
        return instance;
    }

    public static boolean func_71382_s()
    {
        return instance == null || !instance.hideGUI;
    }

    public TextureManager func_110434_K()
    {
        return field_71446_o;
    }

    /** Starts the integrated server with one player of this name, on the server and here. */
    public void startIntegratedServer(String name)
    {
        server = new MinecraftServer();
        field_71441_e = new World(true);
        server.world.mirror = field_71441_e;
        EntityPlayerMP serverPlayer = new EntityPlayerMP(server.world, name);
        server.func_71203_ab().field_72404_b.add(serverPlayer);
        server.world.field_73010_i.add(serverPlayer);
        field_71439_g = new EntityPlayer(field_71441_e, name);
        field_71441_e.field_73010_i.add(field_71439_g);
    }

    private void toServer(Consumer<EntityPlayerMP> action)
    {
        String name = field_71439_g.func_70005_c_();
        server.incoming.add(() -> action.accept(server.player(name)));
    }

    public void sendToServer(Packet packet)
    {
        toServer(packet::processServer);
    }

    public void runTick()
    {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        List<Runnable> received = new ArrayList<Runnable>(field_71441_e.incoming);
        field_71441_e.incoming.clear();
        received.forEach(Runnable::run);
        field_71441_e.tick();
        EntityPlayer p = field_71439_g;
        double x = p.field_70165_t, y = p.field_70163_u, z = p.field_70161_v;
        float yaw = p.field_70177_z, pitch = p.field_70125_A;
        boolean sneaking = p.func_70093_af();
        int slot = p.field_71071_by.field_70461_c;
        // Position, look, sneaking and held slot are copied to the server player on every tick,
        // where vanilla sends most of these only when they change.
        toServer(sp -> {
            sp.field_70165_t = x;
            sp.field_70163_u = y;
            sp.field_70161_v = z;
            sp.field_70177_z = yaw;
            sp.field_70125_A = pitch;
            sp.func_70095_a(sneaking);
            sp.field_71071_by.field_70461_c = slot;
        });
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Only a block hit is handled; vanilla also uses the held item or interacts with an entity
     * when the ray misses a block.
     */
    public void rightClickMouse()
    {
        MovingObjectPosition hit = RayTracer.reTrace(field_71441_e, field_71439_g);
        if (hit != null)
            field_71439_g.rightClickBlock(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d, hit.field_72310_e,
                (float) (hit.field_72307_f.field_72450_a - hit.field_72311_b), (float) (hit.field_72307_f.field_72448_b - hit.field_72312_c), (float) (hit.field_72307_f.field_72449_c - hit.field_72309_d));
    }

    public void scrollMouse(int dwheel)
    {
        if (!MinecraftForge.EVENT_BUS.post(new MouseEvent(dwheel)))
            field_71439_g.field_71071_by.func_70453_c(dwheel);
    }

    public void pressKey(int keyCode, boolean down)
    {
        KeyBinding.func_74510_a(keyCode, down);
        if (down)
            KeyBinding.func_74507_a(keyCode);
    }

    public void renderFrame()
    {
        frameLog.clear();
        // The partial tick time is always 0 in this stub, where vanilla passes how far the frame
        // lies between ticks.
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0));
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glFrustum(-0.1 * field_71443_c / field_71440_d, 0.1 * field_71443_c / field_71440_d, -0.1, 0.1, 0.05, 256);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // The view is never rotated by the player's yaw and pitch, unlike vanilla, so it always
        // looks along -Z.
        GL11.glLoadIdentity();
        EntityPlayer p = field_71439_g;
        for (int pass = 0; pass < 2; pass++)
            for (TileEntity tile : new ArrayList<TileEntity>(field_71441_e.tiles.values()))
                if (tile instanceof TileMultipart)
                    for (TMultiPart part : new ArrayList<TMultiPart>(((TileMultipart) tile).partList))
                        part.renderDynamic(new Vector3(tile.field_145851_c - p.field_70165_t, tile.field_145848_d - p.field_70163_u - 1.62, tile.field_145849_e - p.field_70161_v), 0, pass);
        ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, res.func_78327_c(), res.func_78324_d(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        for (int i = 0; i < 9; i++)
        {
            ItemStack stack = p.field_71071_by.func_70301_a(i);
            int x = res.func_78326_a() / 2 - 88 + i * 20, y = res.func_78328_b() - 19;
            IItemRenderer renderer = stack == null ? null : MinecraftForgeClient.getItemRenderer(stack, IItemRenderer.ItemRenderType.INVENTORY);
            if (renderer != null)
            {
                GL11.glPushMatrix();
                GL11.glTranslatef(x, y, 0);
                renderer.renderItem(IItemRenderer.ItemRenderType.INVENTORY, stack, new RenderBlocks());
                GL11.glPopMatrix();
            }
            else if (stack != null)
                RenderItem.getInstance().func_77015_a(field_71466_p, field_71446_o, stack, x, y);
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 0));
        GLFW.glfwSwapBuffers(window);
        GLFW.glfwPollEvents();
    }

    /** Adds a line to the frame log: what was drawn, at the point (x, y, z) through the modelview matrix, and its scale. */
    public static void log(String what, double x, double y, double z)
    {
        float[] m = new float[16];
        GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, m);
        instance.frameLog.add(String.format(Locale.ROOT, "%s @ %.2f,%.2f,%.2f x%.2f", what, m[0] * x + m[4] * y + m[8] * z + m[12],
            m[1] * x + m[5] * y + m[9] * z + m[13], m[2] * x + m[6] * y + m[10] * z + m[14], Math.sqrt(m[0] * m[0] + m[1] * m[1] + m[2] * m[2])));
    }
}
