package landevio.constructor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.BeforeClass;

import landevio.constructor.items.ItemBlockAbsorber;

/** Boots the game through the client start once per test class (each class has its own JVM). */
public abstract class GameTest
{
    protected static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    protected static Minecraft mc;
    protected static MinecraftServer server;
    protected static EntityPlayer player;
    protected static EntityPlayerMP serverPlayer;

    @BeforeClass
    public static void boot() throws Exception
    {
        PrintStream console = System.out;
        // Output goes both into log and to the console, so tests can search the game's printed
        // lines.
        System.setOut(new PrintStream(log, true)
        {
            @Override
            public void write(byte[] b, int off, int len)
            {
                super.write(b, off, len);
                console.write(b, off, len);
            }
        });
        // The client start also runs an integrated server, which is reached through mc.server.
        Main.main(new String[0]);
        mc = Minecraft.func_71410_x();
        server = mc.server;
        player = mc.field_71439_g;
        // This is the server's copy of the same player, found by name.
        serverPlayer = server.player(player.func_70005_c_());
    }

    /** A client tick, a server tick and a client tick: what each side sent has arrived. */
    protected static void cycle()
    {
        mc.runTick();
        server.tick();
        mc.runTick();
    }

    protected static ItemStack absorber(Block block, int parts)
    {
        ItemStack s = ItemBlockAbsorber.getEmptyAbsorber();
        ItemBlockAbsorber.setBlockForAbsorber(s, block, 0);
        ItemBlockAbsorber.addBlockPartsForAbsorber(s, parts);
        return s;
    }

    /** Puts the stack in the server player's slot and selects it; both sides have it after a cycle. */
    protected static void hold(int slot, ItemStack stack)
    {
        serverPlayer.field_71071_by.func_70299_a(slot, stack);
        player.field_71071_by.field_70461_c = slot;
        cycle();
    }

    /** Stands the player's feet at (x, y, z), turns the eyes to the point, and lets the server know. */
    protected static void stand(double x, double y, double z, double lookX, double lookY, double lookZ)
    {
        player.field_70165_t = x;
        player.field_70163_u = y;
        player.field_70161_v = z;
        // 1.62 is the eye height above the feet, so the aim is taken from the eyes.
        double dx = lookX - x, dy = lookY - y - 1.62, dz = lookZ - z;
        // Yaw 0 faces +z. atan2(-dx, dz) gives 90 degrees for a point due west (dx = -1, dz = 0).
        player.field_70177_z = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // Pitch is negative when looking up, so a point above the eyes gives a negative angle.
        player.field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        cycle();
    }

    protected static void click()
    {
        mc.rightClickMouse();
        cycle();
    }

    protected static void key(int code)
    {
        // The key is pressed and released before the cycle, so it counts as one press and is never
        // held.
        mc.pressKey(code, true);
        mc.pressKey(code, false);
        cycle();
    }
}
