// Stand-in for CodeChickenLib's PacketCustom: a typed packet on a mod's channel, its data written to
// and read from bytes. A client's packet is handled by the server in its next tick, a server's by
// the client in its next tick, each by the handler assigned to the channel on that side.
package codechicken.lib.packet;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.INetHandlerPlayServer;
import net.minecraft.world.World;

public class PacketCustom extends Packet implements MCDataInput, MCDataOutput
{
    public static final Map<Object, IServerPacketHandler> serverHandlers = new HashMap<Object, IServerPacketHandler>();
    public static final Map<Object, IClientPacketHandler> clientHandlers = new HashMap<Object, IClientPacketHandler>();

    private final Object channel;
    private final int type;
    private final ByteBuffer data = ByteBuffer.allocate(32767);
    private ByteBuffer input;

    public PacketCustom(Object channel, int type)
    {
        this.channel = channel;
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    private ByteBuffer input()
    {
        if (input == null)
            input = (ByteBuffer) data.duplicate().flip();
        return input;
    }

    @Override
    public PacketCustom writeInt(int i)
    {
        data.putInt(i);
        return this;
    }

    @Override
    public int readInt()
    {
        return input().getInt();
    }

    @Override
    public PacketCustom writeNBTTagCompound(NBTTagCompound tag)
    {
        tag.write(data);
        return this;
    }

    @Override
    public NBTTagCompound readNBTTagCompound()
    {
        return NBTTagCompound.read(input());
    }

    public void sendToServer()
    {
        sendToServer(this);
    }

    public static void sendToServer(Packet packet)
    {
        Minecraft.func_71410_x().sendToServer(packet);
    }

    @Override
    public void processServer(EntityPlayerMP player)
    {
        // Passes null as the net handler, where CodeChickenLib passes the connection's handler.
        serverHandlers.get(channel).handlePacket(this, player, null);
    }

    public void sendToPlayer(EntityPlayer player)
    {
        World client = player.field_70170_p.mirror;
        // Without a mirrored client world the packet is dropped silently; CodeChickenLib sends it
        // over the player's connection instead.
        if (client != null)
            client.incoming.add(() -> clientHandlers.get(channel).handlePacket(this, Minecraft.func_71410_x(), null));
    }

    public static void assignHandler(Object channel, IServerPacketHandler handler)
    {
        serverHandlers.put(channel, handler);
    }

    public static void assignHandler(Object channel, IClientPacketHandler handler)
    {
        clientHandlers.put(channel, handler);
    }

    public interface IServerPacketHandler
    {
        void handlePacket(PacketCustom packet, EntityPlayerMP sender, INetHandlerPlayServer handler);
    }

    public interface IClientPacketHandler
    {
        void handlePacket(PacketCustom packet, Minecraft mc, INetHandlerPlayClient handler);
    }
}
