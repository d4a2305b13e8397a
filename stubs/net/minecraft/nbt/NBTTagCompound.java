// Stand-in for Minecraft's NBTTagCompound: named int, double and boolean tags, copied and written
// to bytes for packets. Missing tags read as 0 or false.
package net.minecraft.nbt;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound
{
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    public void func_74768_a(String key, int value)
    {
        tags.put(key, value);
    }

    public void func_74780_a(String key, double value)
    {
        tags.put(key, value);
    }

    public void func_74757_a(String key, boolean value)
    {
        tags.put(key, value);
    }

    public boolean func_74764_b(String key)
    {
        return tags.containsKey(key);
    }

    public int func_74762_e(String key)
    {
        Object value = tags.get(key);
        // A tag of another number type reads as 0 here, where Minecraft converts any numeric tag,
        // so a double 2.7 gives 2.
        return value instanceof Integer ? (Integer) value : 0;
    }

    public double func_74769_h(String key)
    {
        Object value = tags.get(key);
        return value instanceof Double ? (Double) value : 0;
    }

    public boolean func_74767_n(String key)
    {
        // Only a stored boolean counts here; Minecraft keeps booleans as bytes, so an int tag of 1
        // reads true.
        return Boolean.TRUE.equals(tags.get(key));
    }

    public NBTTagCompound func_74737_b()
    {
        NBTTagCompound copy = new NBTTagCompound();
        copy.tags.putAll(tags);
        return copy;
    }

    public void write(ByteBuffer out)
    {
        out.putInt(tags.size());
        for (Map.Entry<String, Object> e : tags.entrySet())
        {
            byte[] name = e.getKey().getBytes(StandardCharsets.UTF_8);
            out.putShort((short) name.length).put(name);
            Object v = e.getValue();
            if (v instanceof Integer)
                out.put((byte) 'I').putInt((Integer) v);
            else if (v instanceof Double)
                out.put((byte) 'D').putDouble((Double) v);
            else
                out.put((byte) 'B').put((byte) ((Boolean) v ? 1 : 0));
        }
    }

    public static NBTTagCompound read(ByteBuffer in)
    {
        NBTTagCompound tag = new NBTTagCompound();
        for (int n = in.getInt(); n > 0; n--)
        {
            byte[] name = new byte[in.getShort()];
            in.get(name);
            byte type = in.get();
            tag.tags.put(new String(name, StandardCharsets.UTF_8), type == 'I' ? (Object) in.getInt() : type == 'D' ? (Object) in.getDouble() : (Object) (in.get() != 0));
        }
        return tag;
    }
}
